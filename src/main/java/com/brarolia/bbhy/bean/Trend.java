/*
 * Post record filled by Gson from the server's "data": GetTrendDetailPresenter asks for one and
 * TrendListPresenter for a list. Fields have getters but no setters, so their values come only
 * from deserialization. A field the reply lacks stays null, or 0 for sort. Being Serializable lets
 * EditTrendActivity receive it as the "trend" extra.
 */
package com.brarolia.bbhy.bean;

import java.io.Serializable;

/** A post, as the server sends it; dynamic_img holds the image urls joined by "|". */
public class Trend implements Serializable {
  private String id;
  private String user_id;
  private String nickname;
  private String remark_name;
  private String head_img;
  private String dynamic_title;
  private String dynamic_img;
  private String source_dynamic_id;
  private String share_time;
  private String date;
  private int sort;

  public String getId() {
    return id;
  }

  public String getUser_id() {
    return user_id;
  }

  public String getNickname() {
    return nickname;
  }

  public String getRemark_name() {
    return remark_name;
  }

  public String getHead_img() {
    return head_img;
  }

  public String getDynamic_title() {
    return dynamic_title;
  }

  public String getDynamic_img() {
    return dynamic_img;
  }

  public String getSource_dynamic_id() {
    return source_dynamic_id;
  }

  public String getShare_time() {
    return share_time;
  }

  public String getDate() {
    return date;
  }

  public int getSort() {
    return sort;
  }
}
