/*
 * Reuses OnShelfFragment unchanged; only its "position" argument picks which posts load.
 */
package com.brarolia.bbhy.view.fragment;

public class OffShelfFragment extends OnShelfFragment {
}
