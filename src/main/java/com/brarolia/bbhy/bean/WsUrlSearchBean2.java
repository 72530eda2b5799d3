/*
 * A saved link as the server lists it: id, display name and url. It is Serializable so
 * EditLinkActivity can receive it as "bean".
 */
package com.brarolia.bbhy.bean;

import java.io.Serializable;

public class WsUrlSearchBean2 implements Serializable {
  private String id;
  private String link_name;
  private String url;

  public String getId() {
    return id;
  }

  public String getLink_name() {
    return link_name;
  }

  public String getUrl() {
    return url;
  }
}
