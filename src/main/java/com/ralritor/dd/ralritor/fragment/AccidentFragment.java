/*
 * Accident-report screen inside a MyCustomDialog: it shows the address of the location it was
 * created with, lets the driver take a photo, and on submit prepares a report request for the
 * truck. openTakePhoto starts the camera under REQUEST_ACCIDENT_PHOTO. result(Intent) shrinks the
 * returned bitmap, shows it on the camera button, saves it and stores the path in billPath. Submit
 * does nothing until billPath is set; after that it calls uploadAccident, which registers
 * AccidentReport on the shared Http instance. That callback dismisses the dialog when the server
 * replies with type success.
 */
package com.ralritor.dd.ralritor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.custom.MyCustomDialog;
import com.ralritor.dd.ralritor.utils.RalriTorCodeConfig;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.ImageUtils;
import com.ralritor.dd.ralritor.utils.WebException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccidentFragment extends Fragment implements View.OnClickListener{

    /**
     * Shared by every getInstance call and never reset in this class, so later calls get the first
     * fragment back.
     */
    private static AccidentFragment instance;
    private FragmentTransaction baseTransaction;
    private ImageButton cameraphoto;
    private static final int RESPONSE_CODE = 10;
    private Bitmap photo;
    private Button submit;
    private MyCustomDialog myCustomDialog;
    private String truckID;
    private AMapLocation location;
    /**
     * Path of the saved photo. It stays null until result runs, and while it is null the submit
     * button has no effect.
     */
    private String billPath;

    @Bind(R.id.accident_addr)
    TextView address;

    /** For the framework's re-creation: the truck comes back from the arguments, the dialog is the parent. */
    public AccidentFragment(){
    }

    /**
     * Only truckID goes into the arguments, so only it survives re-creation. location lives only
     * in a field, so a re-created fragment has none and shows the placeholder address.
     */
    private AccidentFragment(AMapLocation location,String truckID,MyCustomDialog myCustomDialog){
        this.location = location;
        this.myCustomDialog = myCustomDialog;
        Bundle args = new Bundle();
        args.putString("truckID", truckID);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must exist at this point. The dialog is taken from the parent only when this
        // fragment is nested in a MyCustomDialog; otherwise the field keeps what the constructor
        // set.
        truckID = getArguments().getString("truckID");
        if (getParentFragment() instanceof MyCustomDialog) {
            myCustomDialog = (MyCustomDialog) getParentFragment();
        }
    }

    /**
     * Creates the fragment only on the first call. Later calls ignore their location, truck and
     * dialog and return that same instance.
     */
    public static AccidentFragment getInstance(AMapLocation location,String truckID,MyCustomDialog myCustomDialog){
        if(instance == null){
            instance = new AccidentFragment(location,truckID,myCustomDialog);
        }
        return instance;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View  view = inflater.inflate(R.layout.fragment_accident,container,false);
        submit = (Button) view.findViewById(R.id.dialog_acciedent_submit);
        cameraphoto = (ImageButton) view.findViewById(R.id.add_camera);
        submit.setOnClickListener(this);
        cameraphoto.setOnClickListener(this);

        // Binding must come before the address lookup below, because ButterKnife is what fills the
        // address field.
        ButterKnife.bind(this,view);

        // Without a location, the field shows fixed placeholder text instead of an address.
        if(location != null){
            String addr = location.getAddress();
            address.setText(addr);
        }else{
            address.setText("无定位信息");
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.dialog_acciedent_submit :
                if(billPath != null){
                    uploadAccident(billPath);
                }
                break;
            case R.id.add_camera:
                openTakePhoto();
        }
    }

    /**
     * Expects the camera result intent whose data extra holds a Bitmap. Width and height are each
     * divided by the factor that reckonThumbnail gives for a 400 by 300 target; with a factor of
     * 2, an 800 by 600 image goes to PicZoom as 400 by 300. The button is then made unclickable,
     * so this fragment instance takes only one photo.
     */
    public void result(Intent data){
        Bitmap photos = (Bitmap) data.getExtras().get("data");
        int thumbnail = ImageUtils.reckonThumbnail(photos.getWidth(),photos.getHeight(),400,300);
        photos = ImageUtils.PicZoom(photos,photos.getWidth() / thumbnail, photos.getHeight() / thumbnail);
        cameraphoto.setImageBitmap(photos);
        cameraphoto.setClickable(false);
        billPath =  ImageUtils.saveImage(photos);
    }


    /**
     * location must be non-null here, because its longitude, latitude and address go straight into
     * the query string along with truckID. The shared instance from Http.getInstance takes
     * AccidentReport as its callback.
     */
    private void uploadAccident(String accidentPath){
        File file = new File(accidentPath);
        Http http = Http.getInstance();
        http.setCallback(new AccidentReport());
        String url = "/aapi/v1/events/actions/report";
        Map<String, Object> params = new HashMap<String, Object>();
        url += "?carId="+truckID+"&name=Accident&gcj_longitude="+location.getLongitude()+"&gcj_latitude="+location.getLatitude()+"&address="+location.getAddress();
    }

    private void openTakePhoto(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        startActivityForResult(intent, RalriTorCodeConfig.REQUEST_ACCIDENT_PHOTO);
    }

    /**
     * Logs the request code, result code and intent, and shows a toast when a photo result comes
     * back OK with data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Toast.makeText(getActivity(), "REQUEST_ACCIDENT_PHOTO_1", Toast.LENGTH_LONG).show();
        Log.i("requestCode",""+requestCode);
        Log.i("resultCode",""+resultCode);
        Log.i("data",""+data);
        switch(requestCode){
            case RalriTorCodeConfig.REQUEST_ACCIDENT_PHOTO:
                if(resultCode == Activity.RESULT_OK && data != null){
                    Toast.makeText(getActivity(), "REQUEST_ACCIDENT_PHOTO_1", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }


    /**
     * Network errors reach setWebException and are ignored. A response is acted on only when its
     * type is exactly success, which closes the dialog; a reply without a type only prints a stack
     * trace.
     */
    private class AccidentReport implements Http.Callback {
        @Override
        public void setWebException(WebException exception) {

        }

        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                String type = jsonObject.getString("type");
                if("success".equals(type)){
                    myCustomDialog.dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
