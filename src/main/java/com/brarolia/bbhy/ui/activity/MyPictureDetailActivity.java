/*
 * Shows one post loaded by the id in the launch intent and lets the user download or share its
 * images; the poster also gets refresh, pin, take-down and delete actions. initData registers with
 * RxBus and starts the detail request, and every presenter reports back through onRequestSuccess
 * or onRequestError, which tell requests apart only by their tag strings. Taps go through
 * onViewClick. Confirm-dialog, permission and share-target results come back as RxBus events to
 * the @RxSubscribe methods, matched by their integer codes. The loaded trend, the reversed
 * imageUrls list and shareType are shared across these paths, so the detail load and a download or
 * share tap must come before the download chain runs.
 */
package com.brarolia.bbhy.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brarolia.bbhy.R;
import com.brarolia.bbhy.app.AMTApplication;
import com.brarolia.bbhy.bean.ShareInfoBean;
import com.brarolia.bbhy.bean.Trend;
import com.brarolia.bbhy.d.OnItemClickListener;
import com.brarolia.bbhy.presenter.DelTrendPresenter;
import com.brarolia.bbhy.presenter.DownLineTrendPresenter;
import com.brarolia.bbhy.presenter.GetTrendDetailPresenter;
import com.brarolia.bbhy.presenter.RefreshTrendPresenter;
import com.brarolia.bbhy.presenter.TopTrendPresenter;
import com.brarolia.bbhy.view.adapter.ImageGridAdapter;
import com.brarolia.bbhy.view.base.AppBaseActivity;
import com.brarolia.bbhy.view.dialog.ConfirmDialog;
import com.brarolia.bbhy.view.dialog.ShareHelper;
import com.brarolia.bbhy.view.dialog.ShareTargetDialog;
import com.brarolia.bbhy.util.ActivityNavigator;
import com.brarolia.bbhy.util.AppInstallUtils;
import com.brarolia.bbhy.util.ImageLoader;
import com.brarolia.bbhy.util.ImageSaveUtils;
import com.brarolia.bbhy.util.PermissionUtils;
import com.brarolia.bbhy.util.ShareBuilder;
import com.brarolia.bbhy.util.ShareUtils;
import com.brarolia.bbhy.util.SystemShareUtils;
import com.brarolia.bbhy.util.ToastUtils;
import com.brarolia.bbhy.util.ViewBackgroundUtils;
import com.brarolia.bbhy.util.ViewClickHelper;
import com.brarolia.bbhy.rxbus.EventThread;
import com.brarolia.bbhy.rxbus.RxBus;
import com.brarolia.bbhy.rxbus.RxSubscribe;
import com.brarolia.bbhy.ui.widget.ExpandableTextView;
import com.brarolia.bbhy.ui.widget.NoScrollGridLayoutManager;
import com.brarolia.bbhy.ui.widget.PublicTitle;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MyPictureDetailActivity extends AppBaseActivity {

    PublicTitle titleBar;
    ImageView headImageView;
    TextView nameTv;
    ExpandableTextView contentTv;
    RecyclerView trendRecyclerView;
    TextView contactTv;
    TextView timeTv;
    TextView idSourceTv;
    TextView sourceLabelTv;
    TextView sourceTimeTv;
    TextView refreshTv;
    TextView downlineTv;
    TextView editTv;
    TextView delTv;
    TextView topTv;
    TextView shareTv;
    TextView downloadTv;
    GetTrendDetailPresenter detailPresenter;
    RefreshTrendPresenter refreshPresenter;
    DelTrendPresenter delPresenter;
    TopTrendPresenter topPresenter;
    DownLineTrendPresenter downlinePresenter;
    /**
     * The five tags are handed to their presenters and return in the shared onRequest callbacks,
     * where they alone identify which request finished, so each must stay distinct.
     */
    String detailTag = "GetTrendDetailPresenter";
    String refreshTag = "RefreshTrendPresenter";
    String delTag = "DelTrendPresenter";
    String topTag = "TopTrendPresenter";
    String downlineTag = "DownLineTrendPresenter";
    /**
     * Post id read from the launch intent; every presenter call uses this rather than the loaded
     * trend's id.
     */
    String trendId;
    /**
     * Image URLs in reverse order of the '|'-separated dynamic_img string, filled by the download
     * and share taps; downloadAndShare indexes into it.
     */
    List<String> imageUrls;

    /**
     * Null until the detail request succeeds, which is why most click handlers return early when
     * it is null.
     */
    private Trend trend;
    /**
     * Extras from the returning image viewer, set in onActivityReenter and consumed once by the
     * exit shared-element callback, which clears it again.
     */
    private Bundle reenterBundle;
    /**
     * Last tapped image tile; the exit callback reaches the image grid through this view's
     * grandparent.
     */
    private View clickedImageView;
    private int clickedPosition;

    /**
     * Whether the post is pinned: set from sort on every load and flipped after each successful
     * pin request, so the next label and success message match.
     */
    boolean isTop = false;
    // 0微信、1朋友圈、2QQ、3QQ空间
    private int shareType = 0;

    /**
     * Created on the first share and reused afterwards, as is shareBuilder.
     */
    private ShareHelper shareHelper;

    private ShareBuilder shareBuilder;

    private ArrayList<Uri> shareUris;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_picture_detail;
    }

    @Override
    protected int getStatusBarType() {
        return 0;
    }

    // 打开手机上应用
    @RxSubscribe(code = 178, observeOnThread = EventThread.MAIN)
    public void openWxApp(String json) {
        if (trend == null) return;
        if (!AppInstallUtils.isWeChatInstalled(this)) {
            ToastUtils.showToast(getResources().getString(R.string.install_wx_hint));
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";  // app原始id
        req.path = "pages/sub/detail/index?dynamicId=" + trend.getId();// 小程序页面路径
        req.miniprogramType = 0;
        api.sendReq(req);
    }


    //--------------刷新-----
    @RxSubscribe(code = 30, observeOnThread = EventThread.MAIN)
    public void refreshList(String json) {
        detailPresenter = new GetTrendDetailPresenter(detailTag, this);
        detailPresenter.getTrendDetail(trendId);
    }

    @RxSubscribe(code = 105, observeOnThread = EventThread.MAIN)
    public void shareQQ(String data) {
        // Each share subscriber records its target in shareType, then starts the download chain at
        // index 0. The chain reads shareType only after the last image is saved, and it relies on
        // imageUrls filled by the earlier share tap.
        shareType = 2;
        downloadAndShare(0, trend.getDynamic_title());
    }

    @RxSubscribe(code = 106, observeOnThread = EventThread.MAIN)
    public void shareQQZone(String data) {
        shareType = 3;
        downloadAndShare(0, trend.getDynamic_title());
    }

    @RxSubscribe(code = 107, observeOnThread = EventThread.MAIN)
    public void shareWx(String data) {
        shareType = 0;
        downloadAndShare(0, trend.getDynamic_title());
    }

    @RxSubscribe(code = 108, observeOnThread = EventThread.MAIN)
    public void shareWxCircle(String data) {
        shareType = 1;
        downloadAndShare(0, trend.getDynamic_title());
    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestFinish(String tag) {

    }

    @Override
    public void onRequestError(String tag, String errorCode, String errorMessage) {
        // Error code "10007" on a refresh shows ConfirmDialog type 2. A failed detail load is
        // treated as a deleted post and closes the page; any other error shows its message.
        if (TextUtils.equals(tag, refreshTag) && TextUtils.equals(errorCode, "10007")) {
            new ConfirmDialog(this, 2).show();
        } else if (TextUtils.equals(tag, detailTag)) {
            ToastUtils.showToast("该动态已被删除");
            finish();
        } else {
            ToastUtils.showToast(errorMessage);
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object s) {
        // Results that arrive after the screen has started finishing are dropped, so no views are
        // touched on a closing activity.
        if (isFinishing())
            return;

        if (TextUtils.equals(detailTag , tag)) {
            trend = (Trend) s;
            nameTv.setOnLongClickListener(new View.OnLongClickListener() {
                // 长按复制
                @Override
                public boolean onLongClick(View v) {
                    if (TextUtils.isEmpty(trend.getRemark_name())) {
                        ActivityNavigator.copyText(MyPictureDetailActivity.this, trend.getNickname(), "商家名称复制成功", v);
                    } else {
                        ActivityNavigator.copyText(MyPictureDetailActivity.this, trend.getRemark_name(), "商家名称复制成功", v);
                    }
                    return false;
                }
            });
            idSourceTv.setOnLongClickListener(new View.OnLongClickListener() {
                // 长按复制
                @Override
                public boolean onLongClick(View v) {
                    ActivityNavigator.copyText(MyPictureDetailActivity.this, trend.getDynamic_title(), "文字复制成功", v);
                    return false;
                }
            });
            // The source label is hidden when the post has no source or is its own source. With
            // source id "12" and id "15" the label shows, plus the share time when one is present.
            if (TextUtils.equals(trend.getSource_dynamic_id(), trend.getId()) || TextUtils.isEmpty(trend.getSource_dynamic_id()))
                sourceLabelTv.setVisibility(View.GONE);
            else {
                sourceLabelTv.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(trend.getShare_time()))
                    sourceTimeTv.setVisibility(View.GONE);
                else {
                    sourceTimeTv.setVisibility(View.VISIBLE);
                    sourceTimeTv.setText(trend.getShare_time() + "分享");
                }
            }
            // Owner-only actions appear only when the post's user id equals the logged-in user's
            // id; the edit button is left as the layout sets it.
            if (TextUtils.equals(trend.getUser_id(), AMTApplication.getUser().getUserId())) {
                delTv.setVisibility(View.VISIBLE);
                refreshTv.setVisibility(View.VISIBLE);
                topTv.setVisibility(View.VISIBLE);
                downlineTv.setVisibility(View.VISIBLE);
            } else {
                downlineTv.setVisibility(View.GONE);
                delTv.setVisibility(View.GONE);
                refreshTv.setVisibility(View.GONE);
                topTv.setVisibility(View.GONE);
            }
            // A sort of 0 is treated as unpinned and any other value as pinned; this sets the
            // starting state that the pin success branch toggles.
            if (trend.getSort() == 0) {
                isTop = false;
                topTv.setText("置顶");
            } else {
                isTop = true;
                topTv.setText("取消置顶");
            }

            ImageLoader.getInstance().displayImage(headImageView, trend.getHead_img(), 0);

            if (TextUtils.isEmpty(trend.getRemark_name())) {
                nameTv.setText(trend.getNickname());
            } else {
                nameTv.setText(trend.getRemark_name());
            }
            timeTv.setText(trend.getDate());
            contentTv.setContent(trend.getDynamic_title(), true);

            // The tag holds the same string object that the identity check below compares against,
            // so that check passes and the grid is rebuilt on each load.
            trendRecyclerView.setTag(trend.getDynamic_img());
            trendRecyclerView.setFocusableInTouchMode(false);
            trendRecyclerView.requestFocus();
            trendRecyclerView.setNestedScrollingEnabled(false);
            RecyclerView.LayoutManager layoutManager;
            // Splitting an empty string yields one empty element, so it is the isEmpty test, not
            // the length, that hides the grid. For example, "a.jpg|b.jpg|c.jpg|d.jpg" gives four
            // images.
            String[] images = trend.getDynamic_img().split("\\|");
            if (images.length > 0 && !TextUtils.isEmpty(trend.getDynamic_img())) {
                trendRecyclerView.setVisibility(View.VISIBLE);
                if (trendRecyclerView.getTag() == trend.getDynamic_img()) {
                    // Column count follows image count: one image gives one column, two give two,
                    // and three or more give three, so the four-image example uses three.
                    if (images.length == 1) {
                        layoutManager = new NoScrollGridLayoutManager(MyPictureDetailActivity.this, 1);
                        trendRecyclerView.setHasFixedSize(true);
                        trendRecyclerView.setLayoutManager(layoutManager);
                    } else if (images.length == 2) {
                        layoutManager = new NoScrollGridLayoutManager(MyPictureDetailActivity.this, 2);
                        trendRecyclerView.setHasFixedSize(true);
                        trendRecyclerView.setLayoutManager(layoutManager);
                    } else {
                        layoutManager = new NoScrollGridLayoutManager(MyPictureDetailActivity.this, 3);
                        trendRecyclerView.setHasFixedSize(true);
                        trendRecyclerView.setLayoutManager(layoutManager);
                    }
                    ImageGridAdapter adapter = new ImageGridAdapter(MyPictureDetailActivity.this, new OnItemClickListener() {
                        @Override
                        public void onViewClick(View view, Object object) {
                            // Opens the viewer with the whole image string, the post and the
                            // tapped index. The tapped view's transition name is that image's URL,
                            // so the viewer must use the same name for the animation to connect.
                            int id = view.getId();
                            if (id == R.id.item_detail_iv) {
                                if (trend == null) {
                                    return;
                                }
                                if (TextUtils.isEmpty(trend.getDynamic_img())) {
                                    return;
                                }
                                clickedPosition = (int) object;
                                clickedImageView = view;
                                Intent intent = new Intent(MyPictureDetailActivity.this, TouchImageViewActivity.class);
                                intent.putExtra("images", trend.getDynamic_img());
                                intent.putExtra("trend", trend);//跳转
                                intent.putExtra("position", (int)object);

                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(MyPictureDetailActivity.this, view,
                                        trend.getDynamic_img().split("\\|")[(int) object]);
                                ContextCompat.startActivity(MyPictureDetailActivity.this, intent, options.toBundle());
                            }
                        }
                    },2, 3, 81);
                    trendRecyclerView.setAdapter(adapter);
                    adapter.setData(Arrays.asList(images));
                }
            } else {
                trendRecyclerView.setVisibility(View.GONE);
            }

            // Remapped on every load. When the viewer returns, this swaps the default mapping for
            // the tile at the index the viewer reports, so the image animates back to the tile
            // last shown rather than the one first tapped.
            ActivityCompat.setExitSharedElementCallback(this, new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    // Map the shared element back to the image at the returned index.
                    if (reenterBundle != null) {
                        int index = reenterBundle.getInt("index", 0);
                        sharedElements.clear();
                        names.clear();
                        // For example, returning with index 2 maps the URL at position 2 of
                        // dynamic_img to grid child 2. The bundle is then cleared, so later
                        // transitions keep the default mapping.
                        sharedElements.put(trend.getDynamic_img().split("\\|")[index], ((RecyclerView)clickedImageView.getParent().getParent()).getChildAt(index));
                        reenterBundle = null;
                    }
                }
            });
        } else if (TextUtils.equals(delTag, tag)) {
            // Event code 30 is posted so that subscribers refresh their data. This activity stops
            // listening first, so its refreshList does not reload the deleted post.
            RxBus.getDefault().unregister(this);
            RxBus.getDefault().post(30, "");
            ToastUtils.showToast("删除成功");
            finish();
        } else if (TextUtils.equals(refreshTag, tag)) {
            ToastUtils.showToast("刷新成功");
        } else if (TextUtils.equals(downlineTag, tag)) {
            // This screen is still registered here, so its own refreshList also receives event 30
            // and reloads the post.
            RxBus.getDefault().post(30, "");
            ToastUtils.showToast("下架成功");
        } else if (TextUtils.equals(topTag, tag)) {
            // After a successful pin request the label and message follow the old state before it
            // flips. With isTop false, the label becomes "取消置顶" and isTop becomes true.
            RxBus.getDefault().post(30, "");
            if (isTop) {
                topTv.setText("置顶");
                ToastUtils.showToast("取消置顶成功");
            } else {
                topTv.setText("取消置顶");
                ToastUtils.showToast("置顶成功");
            }
            isTop = !isTop;

        }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Copies the viewer's result extras so the exit callback can read the returned index once
        // the transition maps its shared elements.
        reenterBundle = new Bundle(data.getExtras());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops RxBus events from reaching a destroyed screen.
        RxBus.getDefault().unregister(this);
    }


    @Override
    public void onViewClick(View v, Object event) {
        // Dispatches by view id. The actions that need post data return when it is not loaded yet.
        int id = v.getId();
        if (id == R.id.public_title_left) {
            finish();
        } else if (id == R.id.head_iv) {
            // 头像进入商家详情
            if (trend == null) return;
            Intent intent = new Intent(this, WebViewUserActivity.class);
            // Opens the poster's web page in a web view, passing the post's user id as a query
            // parameter.
            intent.putExtra("url", "http://shop.example/h5/app/#/pages/businessHomepage/index?user_id=" + trend.getUser_id());
            startActivity(intent);
        } else if (id == R.id.top_tv) {
            // 置顶
            if (trend == null)
                return;
            // Presenters are created on first use and reused for later taps; the same holds for
            // refresh, delete and take-down.
            if (topPresenter == null)
                topPresenter = new TopTrendPresenter(topTag, this);
            topPresenter.topTrend(trendId);
        } else if (id == R.id.downline_tv) {
            if (trend == null) return;
            // Take-down waits for confirmation; the downline subscriber listens on the same code,
            // 117.
            showConfirmDialog(117, getString(R.string.downline_trend), getString(R.string.dialog_cancel), getString(R.string.dialog_sure), "", true, View.VISIBLE);
        } else if (id == R.id.trend_source) {
            if (trend == null) return;
            // Opens another instance of this screen for the source post.
            Intent intent = new Intent(this, MyPictureDetailActivity.class);
            intent.putExtra("trendId", trend.getSource_dynamic_id());
            startActivity(intent);
        } else if (id == R.id.del_tv) {
            if (trend == null) return;
            showConfirmDialog(118, getString(R.string.del_trend), getString(R.string.dialog_cancel), getString(R.string.del), "", true, View.GONE);
        } else if (id == R.id.refresh_tv) {
            if (trend == null)
                return;
            if (refreshPresenter == null)
                refreshPresenter = new RefreshTrendPresenter(refreshTag, this);
            refreshPresenter.refreshTrend(trendId);
        } else if (id == R.id.download_tv) {
            if (trend == null) return;
            if (TextUtils.isEmpty(trend.getDynamic_img())) {
                return;
            }

            // Inserting at index 0 reverses the order: "a|b|c" becomes [c, b, a], so downloads run
            // from the last image to the first.
            imageUrls = new ArrayList<>();
            String[] images = trend.getDynamic_img().split("\\|");
            for (int i = 0; i < images.length; i++) {
                imageUrls.add(0, images[i]);
            }

            // From Android 10 on, the download starts without a storage permission. On older
            // versions it asks for WRITE_EXTERNAL_STORAGE with request code 119, which the
            // write_neicun_permission subscriber handles.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                downloadAndShare(0, trend.getDynamic_title());
            } else {
                PermissionUtils.requestPermission(this, 119, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else if (id == R.id.edit_tv) {
            if (trend == null) return;
            Intent intent = new Intent(this, EditTrendActivity.class);
            intent.putExtra("trend", trend);
            startActivity(intent);
        } else if (id == R.id.share_tv) {
            if (trend == null) return;
            if (TextUtils.isEmpty(trend.getDynamic_img())) {
                return;
            }
            shareUris = new ArrayList<>();
            imageUrls = new ArrayList<>();

            String[] images = trend.getDynamic_img().split("\\|");
            for (int i = 0; i < images.length; i++) {
                imageUrls.add(0, images[i]);
            }
            // From Android 10 on, the share dialog opens directly with the URLs in their original
            // order. Older versions first request storage permission with code 120, which the
            // write_neicun_permission_wx subscriber handles.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ShareInfoBean shareInfo = new ShareInfoBean();
                shareInfo.share_title = trend.getDynamic_title();//分享文字
                shareInfo.urlArray = images;
                showShareDialog(shareInfo);
            } else {
                PermissionUtils.requestPermission(this, 120, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    @RxSubscribe(code = 118, observeOnThread = EventThread.MAIN)
    public void del(String data) {
        if (delPresenter == null)
            delPresenter = new DelTrendPresenter(delTag, this);
        delPresenter.delTrend(trendId);
    }

    @RxSubscribe(code = 117, observeOnThread = EventThread.MAIN)
    public void downline(String data) {
        if (downlinePresenter == null)
            downlinePresenter = new DownLineTrendPresenter(downlineTag, this);
        downlinePresenter.downLineTrend(trendId);
    }

    private void showShareDialog(ShareInfoBean shareInfo) {
        // Passes the four share codes that the subscribers shareWx, shareWxCircle, shareQQ and
        // shareQQZone listen on, in that order.
        if (shareHelper == null) {
            shareHelper = new ShareHelper(this);
        }
        if (shareBuilder == null) {
            shareBuilder = ShareUtils.createBuilder(this);
        }
        ShareUtils.showShareDialog(this, shareHelper, shareBuilder, shareInfo, 107, 108, 105, 106);
    }

    private void downloadAndShare(int position, String shareTitle) {
        // Saves images one at a time, starting at position and calling itself with position + 1
        // until the last index. Glide's blocking get runs on the io scheduler. Each call shows the
        // loading dialog again. With three URLs, indexes 0, 1 and 2 are fetched in turn, and only
        // index 2 opens the share target dialog.
        showLoadingDialog(R.string.loading_hint, false);
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                try {
                    File result = Glide.with(MyPictureDetailActivity.this)
                            .load(imageUrls.get(position))
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get();
                    emitter.onNext(result);
                    emitter.onComplete();
                } catch (Exception e) {
                    // A download failure goes to the error consumer, which moves on to the next
                    // image or, on the last one, closes the loading dialog.
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File filePath) {
                        // 将下载的图片存入到本地
                        ImageSaveUtils.saveImage(MyPictureDetailActivity.this, filePath);
                        if (position == imageUrls.size() - 1) {
                            dismissLoadingDialog();
                            // 关闭加载框后再显示Toast
                            Looper.prepare();
                            ToastUtils.showToast("下载成功并复制文字到剪贴板");
                            ShareTargetDialog shareTargetDialog = new ShareTargetDialog(MyPictureDetailActivity.this);
                            if (shareType == 0) {//微信
                                shareTargetDialog.selectWechat();
                            } else if (shareType == 1) {//微信朋友圈
                                shareTargetDialog.selectWechatMoments();
                            } else if (shareType == 2) {//qq
                                shareTargetDialog.selectQQ();
                            } else if (shareType == 3) {//qq空间
                                shareTargetDialog.selectQZone();
                            }
                            // Dismissing the dialog quits this thread's loop, which returns from
                            // Looper.loop and lets the thread end.
                            shareTargetDialog.setOnDismissListener(dialog -> Looper.myLooper().quitSafely());
                            shareTargetDialog.show();
                            SystemShareUtils.copyToClipboard(MyPictureDetailActivity.this, shareTitle);
                            // This blocks the thread in a message loop so the toast and dialog
                            // created on it keep receiving messages. Nothing after this call runs
                            // until dismissing the dialog quits that loop.
                            Looper.loop();
                        } else {
                            downloadAndShare(position + 1, shareTitle);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failure on the last index only closes the loading dialog; no success
                        // toast, clipboard copy or target dialog follows. Earlier failures skip to
                        // the next image.
                        if (position == imageUrls.size() - 1) {
                            dismissLoadingDialog();
                            return;
                        }
                        downloadAndShare(position + 1, shareTitle);
                    }
                });
    }

    @RxSubscribe(code = 119, observeOnThread = EventThread.MAIN)
    public void write_neicun_permission(String data) {
        // A value of "1" starts the download chain. Any other value offers to open the settings
        // with a confirm dialog using code 301.
        if ("1".equals(data)) {
            downloadAndShare(0, trend.getDynamic_title());
        } else {
            showConfirmDialog(301, "存储权限被拒绝,是否去设置",
                    getString(R.string.dialog_cancel), getString(R.string.admin_setting), "2", true, View.GONE);
        }
    }
    @RxSubscribe(code = 122, observeOnThread = EventThread.MAIN)
    public void write_neicun_permissionShare(String data) {
        // Behaves exactly like the code 119 handler.
        if ("1".equals(data)) {
            downloadAndShare(0, trend.getDynamic_title());
        } else {
            showConfirmDialog(301, "存储权限被拒绝,是否去设置",
                    getString(R.string.dialog_cancel), getString(R.string.admin_setting), "2", true, View.GONE);
        }
    }
    @RxSubscribe(code = 120, observeOnThread = EventThread.MAIN)
    public void write_neicun_permission_wx(String data) {
        // On "1" the share dialog opens with the original-order URLs; imageUrls was already filled
        // by the share tap.
        if ("1".equals(data)) {
            ShareInfoBean shareInfo = new ShareInfoBean();
            shareInfo.share_title = trend.getDynamic_title();//分享文字
            shareInfo.urlArray = trend.getDynamic_img().split("\\|");
            showShareDialog(shareInfo);
        } else {
            showConfirmDialog(301, "存储权限被拒绝,是否去设置",
                    getString(R.string.dialog_cancel), getString(R.string.admin_setting), "2", true, View.GONE);
        }
    }

    @Override
    public void initData() {
        // Registering comes first so that events posted while the detail loads still reach this
        // screen.
        RxBus.getDefault().register(this);
        trendId = getIntent().getStringExtra("trendId");
        detailPresenter = new GetTrendDetailPresenter(detailTag, this);
        detailPresenter.getTrendDetail(trendId);
    }

    @Override
    public void initListener() {
        // Every tap goes through ViewClickHelper to onViewClick, which picks the action by view
        // id; idSourceTv only has the long-press copy set in the success handler.
        ViewClickHelper.setClickListener(sourceLabelTv, this);
        ViewClickHelper.setClickListener(refreshTv, this);
        ViewClickHelper.setClickListener(delTv, this);
        ViewClickHelper.setClickListener(topTv, this);
        ViewClickHelper.setClickListener(contactTv, this);
        ViewClickHelper.setClickListener(shareTv, this);
        ViewClickHelper.setClickListener(downloadTv, this);
        ViewClickHelper.setClickListener(downlineTv, this);
        ViewClickHelper.setClickListener(editTv, this);
        ViewClickHelper.setClickListener(headImageView, this);
        ViewClickHelper.setClickListener(nameTv, this);
        ViewClickHelper.setClickListener(titleBar.getLeftIv(), this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        titleBar = findViewById(R.id.public_title_fl);
        headImageView = findViewById(R.id.head_iv);
        nameTv = findViewById(R.id.name_tv);
        timeTv = findViewById(R.id.time_tv);
        contentTv = findViewById(R.id.expandable_text);
        idSourceTv = findViewById(R.id.id_source_textview);
        contactTv = findViewById(R.id.contact_tv);
        downloadTv = findViewById(R.id.download_tv);
        downlineTv = findViewById(R.id.downline_tv);
        editTv = findViewById(R.id.edit_tv);
        shareTv = findViewById(R.id.share_tv);
        trendRecyclerView = findViewById(R.id.trend_rv);
        sourceLabelTv = findViewById(R.id.trend_source);
        sourceTimeTv = findViewById(R.id.trend_source_time);
        refreshTv = findViewById(R.id.refresh_tv);
        topTv = findViewById(R.id.top_tv);
        delTv = findViewById(R.id.del_tv);

        ViewBackgroundUtils.setShapeBackground(shareTv, 1.0F, R.color.color_f44c4c, 5, 0);
        titleBar.setTitleTv("动态详情");


    }

}
