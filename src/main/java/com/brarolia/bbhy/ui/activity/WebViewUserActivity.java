package com.brarolia.bbhy.ui.activity;

/** The merchant's page: loads "url". */
public class WebViewUserActivity extends WSXCCopyWebActivity2 {
}
