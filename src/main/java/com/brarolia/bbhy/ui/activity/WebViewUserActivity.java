/*
 * Adds nothing: it behaves exactly as WSXCCopyWebActivity2 under its own activity name.
 */
package com.brarolia.bbhy.ui.activity;

public class WebViewUserActivity extends WSXCCopyWebActivity2 {
}
