/*
 * Shows a fixed palette of hex colours as circle swatches and tracks one selected swatch. flag
 * picks one of two item layouts when holders are created. On a click, the previously clicked
 * swatch view is deselected and the clicked one is selected. The listener then gets the position,
 * and the clicked view is remembered for the next click.
 */
package com.selnetec.bainian.index.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selnetec.bainian.R;
import com.selnetec.bainian.index.weight.OnItemClickListener;
import com.smart.colorview.normal.CircleColorView;

/**
 * 颜色选择
 */
public class SuperColorSelectAdapter extends RecyclerView.Adapter {
	/**
	 * Any value other than 0 selects the text-edit layout.
	 */
	private int flag;//0:海报编辑颜色选择，1：文字编辑颜色选择
	private Context context;
	private LayoutInflater layoutInflater;
	/**
	 * Holds the last clicked swatch view, not its position, so it can be deselected on the next
	 * click; it is null until the first click.
	 */
	private CircleColorView circleColorView_previous;
	private OnItemClickListener onItemClickListener;
	/**
	 * Every entry must be a string that Color.parseColor accepts; the item count is the length of
	 * this array.
	 */
	private String [] colors = {"#FFFFFF","#BA4B4B","#A6441E","#B59900","#43A937","#000000","#008499","#016CB4","#35218D","#7B2762",
			"#2C3136","#DA5A5A","#CF673E","#D5B603","#5ABC4E","#069FB9","#0B82D1","#543DBA","#96297D",
			"#616A73","#E66D80","#DB7E5A","#E1C62E","#72CB68","#35B8D1","#3593D1","#6956BE","#AE5199",
			"#9B9FA8","#F68E9E","#EBB768","#E6D25F","#86D77D","#5AD2DB","#5AA7DB","#7969C2","#BB69A9",
			"#CDD0D6","#FAC1CA","#F6C57B","#E6E284","#A9F0A2","#8BE0EA","#8BC3EA","#ADA3DE","#D68EC6",
			"#FBDAE0","#FFD89E","#F7F39C","#CAFDC5","#B3FCFB","#B3DEFC","#C5BBF4","#ECADDE"};
	/**
	 * Colour string of the most recent click.
	 */
	private String tag;

	public SuperColorSelectAdapter(Context context, OnItemClickListener onItemClickListener, int flag){
		this.context=context;
		layoutInflater=LayoutInflater.from(context);
		this.onItemClickListener=onItemClickListener;
		this.flag=flag;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		if(flag == 0){
			view=layoutInflater.inflate(R.layout.item_color_select_poster,parent,false);
		}else{
			view=layoutInflater.inflate(R.layout.item_color_select_textedit,parent,false);
		}
		return new ColorViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final ColorViewHolder colorViewHolder=(ColorViewHolder)holder;
		// Draws the swatch and stores its colour string as the view tag, which the click handler
		// compares against.
		colorViewHolder.colorView.setCircleColor(Color.parseColor(colors[position]));
		colorViewHolder.colorView.setTag(colors[position]);
		colorViewHolder.colorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tag=colors[position];
				if(circleColorView_previous!=null){
					circleColorView_previous.setCircleSelected(false);
				}
				// The tag was set to colors[position] at bind, so for a view still bound to this
				// position the strings match and the swatch is selected.
				if(colorViewHolder.colorView.getTag().equals(tag)){
					colorViewHolder.colorView.setCircleSelected(true);
				}else{
					colorViewHolder.colorView.setCircleSelected(false);
				}
				onItemClickListener.onItemClick(v,position);
				// Stored after the listener call, so the next click deselects this view.
				circleColorView_previous=colorViewHolder.colorView;
			}
		});
	}

	@Override
	public int getItemCount() {
		return colors.length;
	}

	@Override
	public int getItemViewType(int position) {
		// Giving each position its own view type means RecyclerView never reuses a holder from one
		// position for another, so a swatch view stays tied to one colour and keeps its selection
		// drawing.
		return position;
	}

	class ColorViewHolder extends RecyclerView.ViewHolder {
		CircleColorView colorView;
		public ColorViewHolder(View itemView) {
			super(itemView);
			colorView=itemView.findViewById(R.id.simpleDraweeView);
		}
	}
}
