/*
 * Lists scanned Wi-Fi networks by SSID and marks the row whose SSID equals the given connected
 * one.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.utils.ViewHolder;

import java.util.List;

/** The Wi-Fi networks around, the connected one marked. */
public class WifiAdapter extends ItemsAdapter<ScanResult> {
    private final Context context;
    /**
     * Compared by exact string equality, so if it is null no row is marked.
     */
    private final String connectedSsid;

    public WifiAdapter(Context context, List<ScanResult> list, String connectedSsid) {
        super(list);
        this.context = context;
        this.connectedSsid = connectedSsid;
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
        // The state is set on every row, either to the connected label or to empty, so a recycled
        // row never keeps an old mark.
        state.setText(ssid.equals(connectedSsid) ? "已连接" : "");
        return convertView;
    }
}
