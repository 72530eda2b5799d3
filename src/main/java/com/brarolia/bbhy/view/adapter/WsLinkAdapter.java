package com.brarolia.bbhy.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarolia.bbhy.R;
import com.brarolia.bbhy.bean.WsUrlSearchBean2;
import com.brarolia.bbhy.d.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/** Rows of name and url; a tap on a row or its more button hands the row to the listener. */
public class WsLinkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final Context context;
  private final OnItemClickListener listener;
  private List<WsUrlSearchBean2> links = new ArrayList<>();
  private boolean showFooter;
  private boolean hasMore;

  public WsLinkAdapter(Context context, OnItemClickListener listener) {
    this.context = context;
    this.listener = listener;
  }

  /**
   * Shows list, which the screen hands whole (append and noData change nothing). A footer follows
   * when isShowAdapter; isShowNoMoreData is true while more can be loaded, as the screen passes it.
   */
  public void setData(List<WsUrlSearchBean2> list, boolean append, boolean noData, boolean isShowAdapter, boolean isShowNoMoreData) {
    // Kept as given, not copied: later changes to the caller's list show up on the next notify.
    links = list;
    showFooter = isShowAdapter;
    hasMore = isShowNoMoreData;
    notifyDataSetChanged();
  }

  @Override
  public int getItemViewType(int position) {
    // Positions past the last link are the footer (type 1); all others are link rows (type 0).
    return position < links.size() ? 0 : 1;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    TextView footer = new TextView(context);
    footer.setGravity(Gravity.CENTER);
    footer.setPadding(0, 24, 0, 24);
    // The footer TextView is built on every call but only used for type 1.
    return new RecyclerView.ViewHolder(viewType == 0 ? LayoutInflater.from(context).inflate(R.layout.item_link, parent, false) : footer) {
    };
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Position == size is reached only when showFooter added the extra row.
    if (position == links.size()) {
      ((TextView) holder.itemView).setText(hasMore ? "上拉加载更多" : "没有更多了");
      return;
    }
    WsUrlSearchBean2 link = links.get(position);
    ((TextView) holder.itemView.findViewById(R.id.link_name_tv)).setText(link.getLink_name());
    ((TextView) holder.itemView.findViewById(R.id.link_url_tv)).setText(link.getUrl());
    // The row and its more button hand the same link; the listener tells them apart by the view
    // passed.
    holder.itemView.setOnClickListener(v -> listener.onViewClick(v, link));
    holder.itemView.findViewById(R.id.more_iv).setOnClickListener(v -> listener.onViewClick(v, link));
  }

  @Override
  public int getItemCount() {
    // For example, 10 links with the footer give 11 rows; without it, 10.
    return links.size() + (showFooter ? 1 : 0);
  }
}
