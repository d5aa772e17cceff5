/*
 * Shows and edits a truck's load rate as a percentage inside a MyCustomDialog. onCreateView wires
 * up the seek bar and the submit button, then loadRate fetches the current value. GetRateCallback
 * turns that value into a number and sets the bar and label through setSeekProgress. Dragging only
 * updates the label, and submit posts the label text back; UploadRate closes the dialog when the
 * server answers success. Each request uses its own Http instance from getNewInstance, with its
 * own callback.
 */
package com.ralritor.dd.ralritor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.custom.MyCustomDialog;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadingRateFragment extends Fragment implements SeekBar.OnSeekBarChangeListener,View.OnClickListener {

    private SeekBar progress;
    private TextView loadRate;
    private Button submit;
    private String truckID;
    private MyCustomDialog myCustomDialog;

    /** For the framework's re-creation: the truck comes back from the arguments, the dialog is the parent. */
    public LoadingRateFragment() {
    }

    /**
     * Only truckID goes into the arguments, so it survives re-creation. The dialog is held in a
     * field and is recovered in onCreate from the parent fragment.
     */
    public LoadingRateFragment(String truckID, MyCustomDialog myCustomDialog) {
        this.myCustomDialog = myCustomDialog;
        Bundle args = new Bundle();
        args.putString("truckID", truckID);
        setArguments(args);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present. truckID is read here, before onCreateView sends it with the
        // fetch request.
        truckID = getArguments().getString("truckID");
        if (getParentFragment() instanceof MyCustomDialog) {
            myCustomDialog = (MyCustomDialog) getParentFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loading_rate,container,false);
        progress = (SeekBar) view.findViewById(R.id.load_rate_progress);
        loadRate = (TextView) view.findViewById(R.id.loading_rate_text);
        submit = (Button) view.findViewById(R.id.load_rate_submit);

        submit.setOnClickListener(this);
        progress.setOnSeekBarChangeListener(this);
        loadRate();
        return view;
    }

    /**
     * Sends a GET with carId. The reply arrives in GetRateCallback, which sets the bar even if the
     * user has dragged it before the reply returns.
     */
    private void loadRate(){
        Http http = Http.getNewInstance();
        http.setCallback(new GetRateCallback());
        String url ="/aapi/v1/events/actions/loadRate";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("carId", truckID);
        http.get(getActivity(), "https://server.example:4080"+url, params);
    }

    /**
     * Keeps the label and the bar in step: a rate of 75 gives the text 75% and bar position 75.
     */
    private void setSeekProgress(int rate){
        loadRate.setText(rate+"%");
        progress.setProgress(rate);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // The label mirrors the bar with a percent sign, and submit sends the label, not the bar.
        loadRate.setText(i+"%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onClick(View v) {
        Http http = Http.getNewInstance();
        http.setCallback(new UploadRate());
        String url = "/aapi/v1/events/actions/loadRate";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("carId", truckID);
        // The posted value is the label text with its percent sign, such as 75%; the fetch side
        // strips that sign when reading the value back.
        params.put("truck_size_current",loadRate.getText());
        http.post(getActivity(), "https://server.example:4080" + url, params);
    }

    /**
     * Dismisses the dialog only when type is exactly success. A reply without a type prints a
     * stack trace and leaves the dialog open, and network errors are ignored.
     */
    private class UploadRate implements Http.Callback{

        @Override
        public void setWebException(WebException exception) {

        }

        @Override
        public void onResponse(JSONObject jsonObject) {
            Log.i("jsonObject", jsonObject.toString());
            try {
                String type = jsonObject.getString("type");
                if ("success".equals(type)) {
                    myCustomDialog.dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private class GetRateCallback implements Http.Callback{

        @Override
        public void setWebException(WebException exception) {

        }

        @Override
        public void onResponse(JSONObject jsonObject) {
            Log.i("jsonObject", jsonObject.toString());
            try {
                // The server value may carry "%", so "75%" becomes 75. Values outside 0 to 100,
                // and a value that is empty or not a number, show as 0.
                String newrate = jsonObject.getString("truck_size_current").replace("%","");
                int rate = Integer.parseInt(newrate);
                if(rate >= 0 && rate <= 100){
                    setSeekProgress(rate);
                }else {
                    setSeekProgress(0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                setSeekProgress(0);
            }
        }
    }

}
