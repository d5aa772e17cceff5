package com.ralritor.dd.ralritor.activity;

/**
 * An empty screen that the app opens.
 */
public class SetActivity extends BaseActivity {
}
