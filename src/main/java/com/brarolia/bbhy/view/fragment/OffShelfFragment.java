package com.brarolia.bbhy.view.fragment;

/** The off-shelf list: OnShelfFragment with "position" 2. */
public class OffShelfFragment extends OnShelfFragment {
}
