package com.ralritor.dd.ralritor.adapter;

/** The bill list's companies with their bills, as the bill list would show them. */
public class BillListExpandableAdapter {
}
