/*
 * Edits a single piece of text with its colour and alignment, then hands them back to the caller
 * as a result. obtainData fills the editor from the "text", "color" and "align" extras. The radio
 * menu switches between the keyboard, the colour grid and the alignment panel. imageView_head_ok
 * returns all three values with RESULT_OK, while imageView_back finishes without setting a result.
 */
package com.selnetec.bainian.index.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnetec.bainian.R;
import com.selnetec.bainian.app.base.BaseActivity;
import com.selnetec.bainian.index.adapter.SuperColorSelectAdapter;

import butterknife.ButterKnife;

/**
 * Edits one text ("text", "color", "align" extras): the keyboard, colour and alignment panels;
 * imageView_head_ok returns the edited text, imageView_back closes without change.
 */
public class TextEditLocalActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    ImageView imageView_back, imageView_head_ok, imageView_left, imageView_right, imageView_center, imageView_test;
    RelativeLayout relativeLayout, relativeLayout_all, relativeLayout_default_font, relativeLayout_edit;
    RadioGroup radioGroup_menu;
    ScrollView relativeLayout_editView;
    private EditText editText;
    private RecyclerView colorList;
    /**
     * The chosen colour as a string that Color.parseColor accepts, such as "#FFFFFF"; this string
     * is what goes back in the result.
     */
    private String color;
    /**
     * 0 left, 1 centre, 2 right, as stored by setAlign.
     */
    private int align;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_text_edit_local);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        editText = findViewById(R.id.text_edit);
        colorList = findViewById(R.id.color_list);
        color = getIntent().getStringExtra("color");
        // A missing colour extra falls back to white, so the parseColor call below gets a value.
        if (color == null) {
            color = "#FFFFFF";
        }
        editText.setText(getIntent().getStringExtra("text"));
        setAlign(getIntent().getIntExtra("align", 0));
        editText.setTextColor(Color.parseColor(color));
        colorList.setLayoutManager(new GridLayoutManager(this, 9));
        // Nine swatches per row; a tap reads the colour string from the swatch view's tag and
        // applies it to the text at once.
        colorList.setAdapter(new SuperColorSelectAdapter(this, (view, position) -> {
            color = (String) view.getTag();
            editText.setTextColor(Color.parseColor(color));
        }, 1));
    }

    @Override
    protected void initEvent() {
        radioGroup_menu.setOnCheckedChangeListener(this);
        imageView_left.setOnClickListener(v -> setAlign(0));
        imageView_center.setOnClickListener(v -> setAlign(1));
        imageView_right.setOnClickListener(v -> setAlign(2));
        // This only resets the editor's typeface; the result carries the text, colour and
        // alignment, not the typeface.
        relativeLayout_default_font.setOnClickListener(v -> editText.setTypeface(Typeface.DEFAULT));
        imageView_back.setOnClickListener(v -> finish());
        imageView_head_ok.setOnClickListener(v -> {
            Intent data = new Intent();
            // The caller gets the text as typed, the colour string and the alignment number under
            // the same keys it sent them with.
            data.putExtra("text", editText.getText().toString());
            data.putExtra("color", color);
            data.putExtra("align", align);
            setResult(RESULT_OK, data);
            finish();
        });
    }

    /**
     * Maps the alignment number to a gravity: 1 gives CENTER_HORIZONTAL, 2 gives END and any other
     * value gives START. Only the button matching 0, 1 or 2 is marked selected.
     */
    private void setAlign(int align) {
        this.align = align;
        editText.setGravity(align == 1 ? Gravity.CENTER_HORIZONTAL : align == 2 ? Gravity.END : Gravity.START);
        imageView_left.setSelected(align == 0);
        imageView_center.setSelected(align == 1);
        imageView_right.setSelected(align == 2);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // For each of the three known menu ids exactly one panel stays visible. The soft keyboard
        // is shown only with the keyboard panel and is hidden when colour or alignment is chosen.
        relativeLayout_edit.setVisibility(checkedId == R.id.menu_keyboard ? View.VISIBLE : View.GONE);
        colorList.setVisibility(checkedId == R.id.menu_color ? View.VISIBLE : View.GONE);
        relativeLayout_all.setVisibility(checkedId == R.id.menu_align ? View.VISIBLE : View.GONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (checkedId == R.id.menu_keyboard) {
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    public void onRequestData(int type, String... extras) {
    }
}
