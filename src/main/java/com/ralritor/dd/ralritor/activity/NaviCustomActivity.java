package com.ralritor.dd.ralritor.activity;

/**
 * A screen that the app opens and the tree says nothing more of.
 */
public class NaviCustomActivity extends BaseActivity {
}
