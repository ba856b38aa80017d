/*
 * Runs the after-sale request form for one order item. loadData asks the presenter for the form,
 * and onResult fills the goods details and two parallel pairs of cause-name and cause-bean lists.
 * For a repeat request, onResult also restores the earlier answers. Two CarConfirmOrderPopup
 * pickers, one for type and one for cause, report to the same onItemSelected, and the isReturnMode
 * flag decides which picker a selection belongs to. Photos are picked through PhotoSelectDialog,
 * returned in onActivityResult, uploaded by the presenter and added to the adapter. Submit joins
 * the uploaded paths into one string and sends the form. Success posts an EventBus tag that
 * depends on where the screen was opened from, then closes the screen.
 */
package com.calverex.ordermodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.base.UploadPhotoAdapter;
import com.calverex.common.bean.IdBean;
import com.calverex.common.bean.UploadBean;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.util.FileUtils;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.AmmountView;
import com.calverex.common.widget.popup.CarConfirmOrderPopup;
import com.calverex.common.widget.popup.PhotoSelectDialog;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.data.bean.ApplyAfterSaleBean;
import com.calverex.ordermodule.presenter.ApplyAfterSalePresenter;

import java.util.ArrayList;
import java.util.List;

public class ApplyAfterSaleActivity extends BaseActivity implements AmmountView.AmmountChangeListener, CarConfirmOrderPopup.OnItemSelectListener, ApplyAfterSaleView {

    /**
     * The key written by start and read back in initView; both sides must use the same string.
     */
    private static String returnIdKey = "return_id";

    public ImageView goodsImage;
    public TextView goodsName;
    public TextView goodsPrice;
    public TextView goodsSpec;
    public TextView goodsCount;
    private View typeContainer;
    public TextView typeText;
    public AmmountView amountView;
    private View causeContainer;
    public TextView causeText;
    public TextView expText;
    public EditText expInput;
    public RecyclerView pictureList;
    private UploadPhotoAdapter pictureAdapter;
    public TextView pictureCountText;
    public ScrollView scrollContainer;
    private View countContainer;
    public TextView submitButton;

    private ApplyAfterSalePresenter presenter;
    private String orderId;

    private CarConfirmOrderPopup typePicker;
    private CarConfirmOrderPopup causePicker;
    private PhotoSelectDialog photoPicker;
    private ApplyAfterSaleBean afterSaleInfo;
    private List<String> typeNames;
    private List<String> returnCauseNames;
    private List<String> partsCauseNames;
    private List<ApplyAfterSaleBean.CauseBean> returnCauses;
    private List<ApplyAfterSaleBean.CauseBean> partsCauses;
    private String photoPath;
    private String returnType;
    private String returnCauseId;
    private String explain;
    /**
     * The uploaded image paths joined with commas, built at submit time.
     */
    private String evidence;
    private String amount;
    /**
     * True means the next onItemSelected call comes from the type picker, false means it comes
     * from the cause picker. Every place that opens a picker sets this flag.
     */
    private boolean isReturnMode = true;
    private boolean fromGoodsSelect;
    private String returnId;
    private boolean again;

    /**
     * Packs the order id, the return id, the entry-point flag and the repeat-request flag into the
     * intent that initView reads.
     */
    public static void start(Context context, String id, String returnId, boolean fromGoodsSelect, boolean again) {
        Intent intent = new Intent(context, ApplyAfterSaleActivity.class);
        intent.putExtra("id", id);
        intent.putExtra(returnIdKey, returnId);
        intent.putExtra("is_from_goods_select", fromGoodsSelect);
        intent.putExtra("again", again);
        context.startActivity(intent);
    }

    @Override
    protected final void initView() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("id");
        returnId = intent.getStringExtra(returnIdKey);
        fromGoodsSelect = intent.getBooleanExtra("is_from_goods_select", false);
        again = intent.getBooleanExtra("again", false);
        presenter = new ApplyAfterSalePresenter(this);
        typeNames = new ArrayList<>();
        // Position matters: onItemSelected maps index 0 to type code "1" and any other index to
        // "4".
        typeNames.add("换货");
        typeNames.add("补配件");
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.order_apply_after_sale_layout;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        goodsImage = findViewById(R.id.iv);
        goodsName = findViewById(R.id.tv_name);
        goodsPrice = findViewById(R.id.tv_price);
        goodsSpec = findViewById(R.id.tv_spec);
        goodsCount = findViewById(R.id.tv_count);
        typeContainer = findViewById(R.id.type_container);
        typeText = findViewById(R.id.tv_type);
        amountView = findViewById(R.id.ammount_view);
        amountView.setAmmountClickListener(this);
        causeContainer = findViewById(R.id.cause_container);
        causeText = findViewById(R.id.tv_cause);
        expText = findViewById(R.id.after_sale_exp);
        expInput = findViewById(R.id.edt_exp);
        pictureList = findViewById(R.id.rv_picture);
        pictureList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        pictureAdapter = new UploadPhotoAdapter(this);
        pictureList.setAdapter(pictureAdapter);
        // The adapter sends its delete and add-photo taps back through onItemAction.
        pictureAdapter.setListener(this);
        pictureCountText = findViewById(R.id.tv_picture_count);
        // The label format is "uploaded/limit". It is rewritten after every add and delete.
        pictureCountText.setText("0/3");
        scrollContainer = findViewById(R.id.container);
        countContainer = findViewById(R.id.count_container);
        countContainer.setVisibility(View.VISIBLE);
        submitButton = findViewById(R.id.tv_submit);
        submitButton.setOnClickListener(this);
        causeContainer.setOnClickListener(this);
        typeContainer.setOnClickListener(this);
        photoPicker = new PhotoSelectDialog(this);
        causePicker = new CarConfirmOrderPopup(this);
        causePicker.setOnItemSelectListener(this);
        causePicker.setTitle("售后原因");
        typePicker = new CarConfirmOrderPopup(this);
        typePicker.setTitle("售后类型");
        typePicker.setItems(typeNames);
        // Index 0 and returnType "1" below together make the exchange type the default, which
        // matches onResult first loading the return-cause names.
        typePicker.setSelectedIndex(0);
        typePicker.setOnItemSelectListener(this);
        returnType = "1";
    }

    @Override
    protected final View getLoadingTarget() {
        return scrollContainer;
    }

    @Override
    protected final void loadData() {
        presenter.loadApplyForm(orderId, returnId);
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == R.id.type_container) {
            isReturnMode = true;
            typePicker.show(v);
        } else if (v.getId() == R.id.cause_container) {
            causePicker.show(v);
            // The flag is set after show, but it is only read when the user picks an item, so the
            // order of these two lines does not matter.
            isReturnMode = false;
        } else if (v.getId() == R.id.tv_submit) {
            explain = expInput.getText().toString();
            List<UploadBean> uploads = pictureAdapter.getItems();
            if (uploads == null) {
                evidence = "";
            } else {
                // Example: paths "a" and "b" become "a,b," and the trailing comma is then removed,
                // giving "a,b". An empty list skips the removal and yields "".
                StringBuilder imageBuilder = new StringBuilder();
                for (int i = 0; i < uploads.size(); i++) {
                    imageBuilder.append(uploads.get(i).getPath() + ",");
                }
                if (imageBuilder.length() != 0) {
                    imageBuilder.delete(imageBuilder.length() - 1, imageBuilder.length());
                }
                evidence = imageBuilder.toString();
            }
            // The quantity is converted to a string by concatenation, for example 2 becomes "2".
            amount = amountView.getAmount() + "";
            presenter.submitApplication(orderId, returnType, returnCauseId, explain, evidence, amount, returnId);
        }
    }

    @Override
    public final void onItemAction(Object arg, int position) {
        // The adapter passes either the tapped View or a boxed view id. Any other argument type
        // would fail the int cast.
        int id = (arg instanceof View) ? ((View) arg).getId() : (int) arg;
        if (id == R.id.iv_del) {
            // The count is taken from the adapter after the deletion, so it shows the remaining
            // number of photos.
            pictureCountText.setText(pictureAdapter.getItems().size() + "/3");
        } else if (id == R.id.iv) {
            photoPicker.requestPermissionAndShow();
        }
    }

    @Override
    public final void hideLoading() {
        isReturnMode = false;
        causePicker.show(pictureCountText);
    }

    @Override
    public final void onRequestStart() {
        loadingLayout.showLoading();
    }

    @Override
    public final void onFinish() {
        showLoadingDialog();
    }

    @Override
    public final void onResult(BaseBean<ApplyAfterSaleBean> data) {
        stopLoading();
        afterSaleInfo = data.getResult();
        // Names are copied in the same order as the beans, so index i in a name list and index i
        // in its bean list refer to the same cause. onItemSelected relies on that.
        returnCauses = afterSaleInfo.getReturnCause();
        partsCauses = afterSaleInfo.getPartsCause();
        returnCauseNames = new ArrayList<>();
        partsCauseNames = new ArrayList<>();
        for (int i = 0; i < returnCauses.size(); i++) {
            returnCauseNames.add(returnCauses.get(i).getCause());
        }
        for (int i = 0; i < partsCauses.size(); i++) {
            partsCauseNames.add(partsCauses.get(i).getCause());
        }
        ApplyAfterSaleBean.OrderItemBean orderItem = afterSaleInfo.getOrderItem();
        ImageLoader.getInstance().loadImageNoFit(orderItem.getImg() + "!240px", goodsImage);
        goodsName.setText(orderItem.getTitle());
        goodsSpec.setText("规格：" + orderItem.getSpec());
        goodsCount.setText("x" + orderItem.getAmount());
        goodsPrice.setText("¥" + orderItem.getPrice());
        // The quantity range is 1 up to the ordered amount, starting at 1. For example, an order
        // of 3 allows 1, 2 or 3.
        amountView.setMin(1);
        amountView.setGoodsStorage(orderItem.getAmount());
        amountView.setMax(orderItem.getAmount());
        amountView.setAmount(1);
        // The cause picker starts with the exchange causes to match the default type "1".
        causePicker.setItems(returnCauseNames);
        amount = amountView.getAmount() + "";
        //若是重新申请，则赋值
        if (again) {
            ApplyAfterSaleBean.ReturnOrdersInfoBean returnOrdersInfo = afterSaleInfo.getReturnOrdersInfo();
            expInput.setText(returnOrdersInfo.getBuyExplain());
            returnCauseId = returnOrdersInfo.getReturnCauseId();
            // The type is compared as a string, so this works whether getType returns a number or
            // text. Exchange restores the quantity row and type index 0. Parts hides the row and
            // uses index 1.
            if ((returnOrdersInfo.getType() + "").equals("1")) {//换货
                showCauseOptions(View.VISIBLE, returnCauseNames, "1", 0, returnCauses);
            } else if ((returnOrdersInfo.getType() + "").equals("4")) {//补件
                showCauseOptions(View.GONE, partsCauseNames, "4", 1, partsCauses);
            }
            pictureAdapter.setItems(returnOrdersInfo.getEvidenceImg());
            pictureAdapter.notifyDataSetChanged();
            amountView.setAmount(Integer.valueOf(returnOrdersInfo.getAmount()));
        }

    }

    /**
     * Switches the form to the given type and its cause list, then selects the cause whose id, as
     * a string, equals returnCauseId. If no id matches, the cause text and cause selection are
     * left as they were.
     */
    private void showCauseOptions(int visibility, List<String> causeNames2, String type, int typeIndex, List<ApplyAfterSaleBean.CauseBean> causes) {
        countContainer.setVisibility(visibility);
        causePicker.setItems(causeNames2);
        returnType = type;
        typeText.setText(typeNames.get(typeIndex));
        typePicker.setSelectedIndex(typeIndex);

        for (int i = 0; i < causes.size(); i++) {
            ApplyAfterSaleBean.CauseBean cause = causes.get(i);
            if (returnCauseId.equals(cause.getId() + "")) {
                causeText.setText(cause.getCause());
                causePicker.setSelectedIndex(i);
            }
        }
    }

    @Override
    public final void showUploadResult(BaseBean<UploadBean> data) {
        hideLoadingDialog();
        pictureAdapter.addItem(data.getResult());
        pictureCountText.setText(pictureAdapter.getItems().size() + "/3");
    }

    @Override
    public final void showIdResult(BaseBean<IdBean> data) {
        ToastUtils.showLong(data.getMsg());
        hideLoadingDialog();
        // The EventBus tag tells listeners where the new request id came from: 32 when the screen
        // was opened from goods selection, 39 otherwise. The screen finishes after posting.
        if (fromGoodsSelect) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new TaggedValue(32, data.getResult().getId()));
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new TaggedValue(39, data.getResult().getId()));
        }
        finish();
    }

    @Override
    public final void onError(String error, int type) {
        // Type 1 is a failed form load and shows the full error page. Type 2 shows the message as
        // a toast. Every type hides the progress dialog.
        if (type == 1) {
            loadingLayout.showError();
        } else if (type == 2) {
            ToastUtils.showLong(error);
        }
        hideLoadingDialog();
    }

    @Override
    public final void onItemSelected(int index) {
        // Type mode: index 0 selects exchange (code "1", quantity shown, return causes) and any
        // other index selects parts (code "4", quantity hidden, parts causes).
        if (isReturnMode) {
            if (index == 0) {
                countContainer.setVisibility(View.VISIBLE);
                causePicker.setItems(returnCauseNames);
                returnType = "1";
                amount = amountView.getAmount() + "";
            } else {
                countContainer.setVisibility(View.GONE);
                causePicker.setItems(partsCauseNames);
                returnType = "4";
                amount = "";
            }
            // The cause is cleared because an id from one cause list does not belong to the other
            // list.
            returnCauseId = "";//每次变换都要清空选择
            causeText.setText(getStringRes(R.string.order_choose_cause));
            typeText.setText(typeNames.get(index));
        } else {
            // Cause mode: the index points into whichever list matches the current type. For
            // example, with returnType "4" and index 2, the id is taken from partsCauses.get(2).
            if (returnType.equals("1")) {
                causeText.setText(returnCauseNames.get(index));
                returnCauseId = returnCauses.get(index).getId() + "";
            } else {
                causeText.setText(partsCauseNames.get(index));
                returnCauseId = partsCauses.get(index).getId() + "";
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 1 reads the path held by the photo dialog. Code 2 resolves the returned
            // Uri to a file path. Both paths are uploaded. Other codes and results that are not OK
            // are ignored.
            switch (requestCode) {
                case 1:
                    photoPath = photoPicker.getImagePath();
                    presenter.uploadImage(photoPath);
                    break;
                case 2:
                    photoPath = FileUtils.getPath(this, data.getData());
                    presenter.uploadImage(photoPath);
                    break;
            }
        }
    }

    @Override
    public final void onSubtract() {
        // The counter steps by one in either direction through setAmount.
        amountView.setAmount(amountView.getAmount() - 1);
    }

    @Override
    public final void onAdd() {
        amountView.setAmount(amountView.getAmount() + 1);
    }
}
