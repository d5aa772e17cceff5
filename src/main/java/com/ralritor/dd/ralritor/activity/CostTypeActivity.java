/*
 * Lets the user pick one of seven cost categories and return it to the caller. The selection is
 * kept in the views themselves: the chosen TextView is disabled and drawn white, while the others
 * are re-enabled and drawn grey. The disabled state therefore marks the current choice. Confirming
 * scans the buttons array for a disabled entry and returns its text as "costType" with result code
 * 1. If no entry is disabled, confirm does nothing.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;

public class CostTypeActivity extends AppCompatActivity implements View.OnClickListener {
    // 七个TextView
    private TextView road;
    private TextView brige;
    private TextView oil;
    private TextView fine;
    private TextView load;
    private TextView food;
    private TextView sleep;
    //回到上一个页面
    private ImageButton goback;
    //确认所选类别并返回
    private TextView ok;
    /**
     * The seven category views, in the order they are scanned on confirm.
     */
    private TextView[] buttons;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_type);
        initView();

    }

    /**
     * 创建七个TextView
     * ImageButton回到上一个界面
     * TextView确认所选类别并返回
     */
    private void initView() {
        goback = (ImageButton) findViewById(R.id.cost_type_goback);
        ok = (TextView) findViewById(R.id.cost_type_ok);
        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // After any category click exactly one entry is disabled, so this loop sets at
                // most one result before finish.
                for (int i = 0; i < buttons.length; i++) {
                    boolean enabled = buttons[i].isEnabled();
                    if (!enabled) {
                        Intent intent = new Intent();
                        intent.putExtra("costType", buttons[i].getText());
                        setResult(1, intent);
                        finish();

                    }
                }

            }
        });


        road = (TextView) findViewById(R.id.cost_type_road);
        brige = (TextView) findViewById(R.id.cost_type_brige);
        oil = (TextView) findViewById(R.id.cost_type_oil);
        fine = (TextView) findViewById(R.id.cost_type_fine);
        load = (TextView) findViewById(R.id.cost_type_load);
        food = (TextView) findViewById(R.id.cost_type_food);
        sleep = (TextView) findViewById(R.id.cost_type_sleep);
        // The array is built after the findViewById calls so it holds the views themselves. The ok
        // listener reads it only on click, so attaching that listener earlier in this method is
        // fine.
        buttons = new TextView[]{road, brige, oil, fine, load, food, sleep};
        road.setOnClickListener(this);
        brige.setOnClickListener(this);
        oil.setOnClickListener(this);
        fine.setOnClickListener(this);
        load.setOnClickListener(this);
        food.setOnClickListener(this);
        sleep.setOnClickListener(this);
    }

    /**
     * 描述：
     * 对七个类别添加OnClick监听器
     * <p>
     * 1、对其他的TextView改回为未按下的样式
     * 2、对该TextView选中，设为不可点击，字体是白色
     * <p>
     * TextView正常情况下字样为灰色（9b9b9b）
     * 被选中时为白色（ffffff)
     *
     * @param v
     */


    @Override
    public void onClick(View v) {
        // Resetting every entry first keeps a single selection. For example, tapping oil after
        // road re-enables road and greys it, then disables oil and turns it white.
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setEnabled(true);
            buttons[i].setTextColor(Color.parseColor("#9b9b9b"));
        }
        switch (v.getId()) {
            case R.id.cost_type_road:
                road.setEnabled(false);
                road.setTextColor(Color.WHITE);
                break;
            case R.id.cost_type_brige:
                brige.setEnabled(false);
                brige.setTextColor(Color.WHITE);
                break;
            case R.id.cost_type_oil:
                oil.setEnabled(false);
                oil.setTextColor(Color.WHITE);
                break;
            case R.id.cost_type_fine:
                fine.setEnabled(false);
                fine.setTextColor(Color.WHITE);
                break;
            case R.id.cost_type_load:
                load.setEnabled(false);
                load.setTextColor(Color.WHITE);
                break;
            case R.id.cost_type_food:
                food.setEnabled(false);
                food.setTextColor(Color.WHITE);
                break;
            case R.id.cost_type_sleep:
                sleep.setEnabled(false);
                sleep.setTextColor(Color.WHITE);
                break;
        }
    }
}
