/*
 * Lets the user pick a set number of PC seats and returns their serial numbers and PC ids to the
 * caller. onCreate reads the intent extras, then asks the presenter for a seat list by net and
 * area id, for an add-on order by parent order id, or both, depending on which extras are present.
 * The presenter answers through setData, which parses the JSON, pre-checks the seats named in the
 * code extra and binds the grid. The checked flags on the shared seat list hold the whole
 * selection: grid taps toggle them under a cap, and submit reads them back.
 */
package com.eldetia.InternetBar.index.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.base.BaseMVPActivity;
import com.eldetia.InternetBar.index.IndexContact;
import com.eldetia.InternetBar.index.IndexPresenter;
import com.eldetia.InternetBar.index.adapter.SeatAdapter;
import com.eldetia.InternetBar.index.bean.NetPcBean;
import com.eldetia.InternetBar.index.bean.PcSeatResponse;
import com.eldetia.InternetBar.utils.DisplayUtil;
import com.eldetia.InternetBar.utils.UserUtils;

import java.text.MessageFormat;
import java.util.List;

public class SelSeatActivity extends BaseMVPActivity implements IndexContact.View {
    private AppCompatButton btnSubmit;
    private Toolbar toolbarTextview;
    private ImageView imgLeft;
    private TextView tvTitleToolbar;
    private TextView tvRight;
    private ImageView imgRight;
    private TextView tvType;
    private TextView tvYuzuo;
    private RecyclerView reSeat;
    /**
     * numbers and pcIds are rebuilt on each accepted submit as comma-separated lists, in seat-list
     * order.
     */
    private String netId, netAreaId, orderId, code, numbers, pcIds;
    private IndexPresenter mPresenter;
    /**
     * The same list instance is handed to SeatAdapter, so toggling a checked flag here shows in
     * the grid once the item is notified as changed.
     */
    private List<PcSeatResponse.ValueBean> valueBeen;
    /**
     * Seat count the user must pick; it caps grid taps and is the minimum for submit.
     */
    private int number;
    private SeatAdapter seatAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_seat);
        initView();
        setSupportActionBar(toolbarTextview);
        getSupportActionBar().setTitle("");
        tvTitleToolbar.setText("订座");
        // Must run before the request is built, because the checks below read the fields it fills.
        getExtras();

        mPresenter = new IndexPresenter(this);

        NetPcBean netPcBean = new NetPcBean(UserUtils.getToken(this));
        if (!TextUtils.isEmpty(netId) && !TextUtils.isEmpty(netAreaId)) {
            netPcBean.setNetAreaId(netAreaId);
            netPcBean.setNetId(netId);
            mPresenter.querySeatList(netPcBean);
        }
        if (!TextUtils.isEmpty(orderId)) {
            netPcBean.setParentOrderId(orderId);
            mPresenter.queryAddSeatList(netPcBean);
        }
    }

    private void getExtras() {
        netId = getIntent().getStringExtra("netId");
        netAreaId = getIntent().getStringExtra("netAreaId");
        orderId = getIntent().getStringExtra("orderId");
        // The number extra must be a decimal integer string, or parseInt throws and the screen
        // fails to open.
        number = Integer.parseInt(getIntent().getStringExtra("number"));
        code = getIntent().getStringExtra("code");
    }

    private void initView() {
        btnSubmit = findViewById(R.id.btn_submit);
        toolbarTextview = findViewById(R.id.toolbar_textview);
        imgLeft = findViewById(R.id.img_left);
        tvTitleToolbar = findViewById(R.id.tv_title_toolbar);
        tvRight = findViewById(R.id.tv_right);
        imgRight = findViewById(R.id.img_right);
        tvType = findViewById(R.id.tv_type);
        tvYuzuo = findViewById(R.id.tv_yuzuo);
        reSeat = findViewById(R.id.re_seat);
        // Column count is the screen width in dp, less 55 dp, split into 35 dp cells; for example
        // a 360 dp wide screen gives 305 / 35 = 8 columns after integer division.
        int dp = DisplayUtil.px2dip(this, DisplayUtil.getWidth(this)) - 55;
        int size = dp / 35;
        reSeat.setLayoutManager(new GridLayoutManager(this, size));
        imgLeft.setOnClickListener(v -> onBackPressed());
        // Nothing happens until setData has filled valueBeen.
        btnSubmit.setOnClickListener(v -> {
            if (valueBeen != null) {
                // The counter starts at 1, so num - 1 is the checked count and the test below
                // means fewer than number seats are checked; with number 2 and one seat checked,
                // num is 2, which is below 3.
                int num = 1;
                for (PcSeatResponse.ValueBean valueBean : valueBeen) {
                    if (valueBean.isChecked()) {
                        num++;
                    }
                }
                if (num < number + 1) {
                    showMessage("所选座位不足" + number + "个");
                } else {
                    // Reset first, so a repeated submit does not append to the previous lists;
                    // with seats 3 and 7 checked, numbers becomes "3,7".
                    numbers = "";
                    pcIds = "";
                    for (PcSeatResponse.ValueBean valueBean : valueBeen) {
                        if (valueBean.isChecked()) {
                            numbers = TextUtils.isEmpty(numbers) ? String.valueOf(valueBean.getPcSerialNumber()) : numbers + "," + valueBean.getPcSerialNumber();
                            pcIds = TextUtils.isEmpty(pcIds) ? String.valueOf(valueBean.getNetPcId()) : pcIds + "," + valueBean.getNetPcId();
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("numbers", numbers);
                    intent.putExtra("pcIds", pcIds);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Also reached from the toolbar back icon, so both exits report a cancel.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void setData(Object data, @Nullable int id) {
        // Ids 1 and 4 both carry the seat list as a JSON string; any other id is ignored.
        switch (id) {
            case 1:
            case 4:
                //  PC机列表
                PcSeatResponse pcSeatResponse = new Gson().fromJson((String) data, PcSeatResponse.class);
                valueBeen = pcSeatResponse.getValue();
                // code is a comma-separated list of serial numbers to show as already chosen; it
                // must not be null, since split is called on it directly.
                String[] codes = code.split(",");
                if (codes.length != 0) {
                    for (PcSeatResponse.ValueBean valueBean : valueBeen) {
                        for (String strSel : codes) {
                            // Matching compares the serial number's string form with each listed
                            // code.
                            if (strSel.equals(String.valueOf(valueBean.getPcSerialNumber()))) {
                                valueBean.setChecked(true);
                            }
                        }
                    }
                }
                seatAdapter = new SeatAdapter(this, valueBeen);
                reSeat.setAdapter(seatAdapter);
                seatAdapter.setOnItemClickListener((view, position) -> {
                    // Unchecking is always allowed; only checking a new seat is limited.
                    if (!valueBeen.get(position).isChecked()) {
                        // The count starts at 1, so num is the total after adding this seat; with
                        // number 2 and two seats already checked, num reaches 3 and the tap is
                        // refused.
                        int num = 1;
                        for (PcSeatResponse.ValueBean valueBean : valueBeen) {
                            if (valueBean.isChecked()) {
                                num++;
                            }
                        }
                        if (num > number) {
                            showMessage("最多选择" + number + "个座位");
                            return;
                        }
                    }
                    valueBeen.get(position).setChecked(!valueBeen.get(position).isChecked());
                    seatAdapter.notifyItemChanged(position);
                });
                // Above 10 seats a fixed string resource is shown; otherwise the exact size of the
                // list is shown.
                if (valueBeen.size() > 10) {
                    tvYuzuo.setText(R.string.yuzuo);
                } else {
                    tvYuzuo.setText(MessageFormat.format("当前余座: {0}", valueBeen.size()));
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, after the presenter was created in onCreate.
        mPresenter.start();
    }
}
