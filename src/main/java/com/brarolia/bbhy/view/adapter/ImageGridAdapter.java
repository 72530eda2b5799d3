/*
 * Grid adapter for image urls. The constructor works out a fixed square cell size once from the
 * display width. Each created cell gets that size, with spacing on its right and bottom, and each
 * bound cell loads its url and reports taps with its position.
 */
package com.brarolia.bbhy.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarolia.bbhy.R;
import com.brarolia.bbhy.d.OnItemClickListener;
import com.brarolia.bbhy.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** Square cells: columns of them fill the screen's width less marginDp, spacingDp apart. */
public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final Context context;
  private final OnItemClickListener listener;
  private final int spacing;
  private final int cellSize;
  /**
   * Starts empty, so getItemCount is 0 before setData.
   */
  private List<String> images = new ArrayList<>();

  public ImageGridAdapter(Context context, OnItemClickListener listener, int spacingDp, int columns, int marginDp) {
    this.context = context;
    this.listener = listener;
    float density = context.getResources().getDisplayMetrics().density;
    spacing = Math.round(spacingDp * density);
    int width = context.getResources().getDisplayMetrics().widthPixels - Math.round(marginDp * density);
    // Integer division floors. Width 1080 px, density 3, marginDp 30, spacingDp 5 and 3 columns
    // give (990 - 2 × 15) / 3 = 320 px; zero columns throws.
    cellSize = (width - spacing * (columns - 1)) / columns;
  }

  public void setData(List<String> images) {
    // Keeps the given list itself and redraws everything; a null list makes getItemCount throw.
    this.images = images;
    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View item = LayoutInflater.from(context).inflate(R.layout.item_detail_image, parent, false);
    RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(cellSize, cellSize);
    params.setMargins(0, 0, spacing, spacing);
    item.setLayoutParams(params);
    return new RecyclerView.ViewHolder(item) {
    };
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ImageView image = holder.itemView.findViewById(R.id.item_detail_iv);
    ImageLoader.getInstance().displayImage(image, images.get(position), 0);
    // The position is the one at bind time, boxed as the listener's object.
    image.setOnClickListener(v -> listener.onViewClick(v, position));
  }

  @Override
  public int getItemCount() {
    return images.size();
  }
}
