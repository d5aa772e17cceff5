/*
 * Shows a shipment form and, when the create-waybill button is tapped, checks that each required
 * field has been filled in. ButterKnife binds the annotated views in onCreateView and clears them
 * in onDestroyView. The Saripaar Validator built in onCreate reads the @NotEmpty annotations on
 * those same fields and reports back through this fragment's two ValidationListener callbacks. A
 * failed check puts an error on each offending input; a passing check does nothing here.
 */
package com.ralritor.dd.ralritor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralritor.dd.ralritor.R;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

public class DeliverGoodsFragment extends Fragment implements Validator.ValidationListener {
    /**
     * This field is checked like the EditText fields, but onValidationFailed only shows messages
     * on EditText views, so an empty value here fails validation without a visible message.
     */
    @NotEmpty(message = "客户不能为空")
    @Bind(R.id.corporate_name)
    TextView corporateName;
    @Bind(R.id.send_name)
    @NotEmpty(message = "发件人姓名不能为空")
    EditText sendName;
    @Bind(R.id.send_phone)
    @NotEmpty(message = "发件人电话不能为空")
    EditText sendPhone;
    @NotEmpty(message = "收货人姓名不能为空")
    @Bind(R.id.receive_name)
    EditText receiveName;
    @NotEmpty(message = "收货人电话不能为空")
    @Bind(R.id.receive_phone)
    EditText receivePhone;
    @Bind(R.id.line)
    TextView line;
    @Bind(R.id.send_date)
    TextView sendDate;
    @Bind(R.id.send_time)
    TextView sendTime;
    @Bind(R.id.from)
    TextView from;
    @NotEmpty(message = "地址不能为空")
    @Bind(R.id.address_from)
    EditText addressFrom;
    @Bind(R.id.to)
    TextView to;
    @NotEmpty(message = "地址不能为空")
    @Bind(R.id.address_to)
    EditText addressTo;
    @Bind(R.id.dedicated_line)
    TextView dedicatedLine;
    @NotEmpty(message = "件数不能为空")
    @Bind(R.id.count)
    EditText count;
    @NotEmpty(message = "重量不能为空")
    @Bind(R.id.weight)
    EditText weight;
    @NotEmpty(message = "体积不能为空")
    @Bind(R.id.volume)
    EditText volume;
    @NotEmpty(message = "价格不能为空")
    @Bind(R.id.price)
    EditText price;
    @Bind(R.id.create_waybill)
    Button createWaybill;

    /**
     * Created once per fragment instance in onCreate, so it exists before any click can reach
     * onViewClicked.
     */
    private Validator validator;

    public DeliverGoodsFragment() {
        // Required empty public constructor
    }

    /**
     * Sets no arguments; every field starts empty and is filled in by the user.
     */
    public static DeliverGoodsFragment newInstance() {
        DeliverGoodsFragment fragment = new DeliverGoodsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passing this fragment makes the validator look for the @NotEmpty fields on it, and the
        // listener routes the result back to the two callbacks below.
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_deliver_goods, container, false);
        // Must run before validate is called, because the validator reads the views held in the
        // bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields so the old view hierarchy is not held after the view is
        // destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onValidationSucceeded() {

    }

    /**
     * Receives one entry per failing view, and each entry may carry several rule messages.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        for (ValidationError error : errors) {
            View view = error.getView();
            // Joins all of this view's failed-rule messages into one string using the activity's
            // context.
            String message = error.getCollatedErrorMessage(getActivity());

            // Display error messages
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            }
        }
    }

    /**
     * Validation runs only on this tap, and its outcome arrives in one of the two listener
     * methods.
     */
    @OnClick(R.id.create_waybill)
    public void onViewClicked() {
        validator.validate();
    }
}
