/*
 * Lists the signed-in user's posts in a RecyclerView built in code, with an inline two-line
 * adapter that reads the trends field. The fragment registers on RxBus when its view is created
 * and unregisters when the view is destroyed, so event 30 reloads the list only while a view
 * exists. Each load goes through TrendListPresenter, whose success callback replaces the list and
 * redraws. A tapped row opens the detail screen for that post's id.
 */
package com.brarolia.bbhy.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarolia.bbhy.app.AMTApplication;
import com.brarolia.bbhy.bean.Trend;
import com.brarolia.bbhy.d.OnItemClickListener;
import com.brarolia.bbhy.presenter.RequestCallback;
import com.brarolia.bbhy.presenter.TrendListPresenter;
import com.brarolia.bbhy.rxbus.EventThread;
import com.brarolia.bbhy.rxbus.RxBus;
import com.brarolia.bbhy.rxbus.RxSubscribe;
import com.brarolia.bbhy.ui.activity.MyPictureDetailActivity;

import java.util.ArrayList;
import java.util.List;

/** The signed-in user's posts of status "position" (1 on shelf, 2 off); RxBus 30 reloads. */
public class OnShelfFragment extends Fragment implements RequestCallback, OnItemClickListener {
  RecyclerView trendRecyclerView;
  /**
   * Empty until the first answer arrives, so the list starts with no rows.
   */
  List<Trend> trends = new ArrayList<>();
  TrendListPresenter listPresenter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    trendRecyclerView = new RecyclerView(inflater.getContext());
    trendRecyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
    // The adapter reads the field on every call, so swapping the list in onRequestSuccess needs
    // only a notify.
    trendRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(inflater.inflate(android.R.layout.simple_list_item_2, parent, false)) {
        };
      }

      @Override
      public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Trend trend = trends.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(trend.getDynamic_title());
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(trend.getDate());
        holder.itemView.setOnClickListener(v -> onViewClick(v, trend));
      }

      @Override
      public int getItemCount() {
        return trends.size();
      }
    });
    listPresenter = new TrendListPresenter("TrendListPresenter", this);
    RxBus.getDefault().register(this);
    // This is the first load; refreshList does not use its event argument.
    refreshList("");
    return trendRecyclerView;
  }

  @RxSubscribe(code = 30, observeOnThread = EventThread.MAIN)
  public void refreshList(String event) {
    // The status is the int argument "position" sent as text; requireArguments throws if the
    // fragment has no arguments, and a missing key gives 0.
    listPresenter.getTrendList(AMTApplication.getUser().getUserId(), String.valueOf(requireArguments().getInt("position")));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Balances the register in onCreateView; each new view registers again.
    RxBus.getDefault().unregister(this);
  }

  @Override
  public void onViewClick(View view, Object object) {
    startActivity(new Intent(getContext(), MyPictureDetailActivity.class).putExtra("trendId", ((Trend) object).getId()));
  }

  @Override
  public void onRequestSuccess(String tag, Object object) {
    // The tag is not checked, and the answer replaces the whole list rather than appending to it.
    trends = (List<Trend>) object;
    trendRecyclerView.getAdapter().notifyDataSetChanged();
  }
}
