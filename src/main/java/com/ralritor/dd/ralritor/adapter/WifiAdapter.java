package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.utils.ViewHolder;

import java.util.List;

/** The Wi-Fi networks around, the connected one marked. */
public class WifiAdapter extends BaseAdapter {
    private final Context context;
    private final List<ScanResult> list;
    private final String connectedSsid;

    public WifiAdapter(Context context, List<ScanResult> list, String connectedSsid) {
        this.context = context;
        this.list = list;
        this.connectedSsid = connectedSsid;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wifi, parent, false);
        }
        TextView name = ViewHolder.get(convertView, R.id.wifi_item_name);
        TextView state = ViewHolder.get(convertView, R.id.wifi_item_state);
        String ssid = list.get(position).SSID;
        name.setText(ssid);
        state.setText(ssid.equals(connectedSsid) ? "已连接" : "");
        return convertView;
    }
}
