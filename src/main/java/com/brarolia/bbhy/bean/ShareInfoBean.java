/*
 * Share data handed through ShareBuilder to ShareHelper.share: a title and a string array.
 */
package com.brarolia.bbhy.bean;

public class ShareInfoBean {
  public String share_title;
  public String[] urlArray;
}
