package com.ralritor.dd.ralritor.activity;

/**
 * An empty screen that the app opens.
 */
public class PlateActivity extends BaseActivity {
}
