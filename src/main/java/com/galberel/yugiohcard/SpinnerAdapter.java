/*
 * Builds spinner rows that show an optional image and a name for each SpinnerInfo in a list, in
 * both the closed spinner and its drop-down list. Both view methods reuse the recycled row when
 * one is passed in, otherwise inflate spinner_layout, then fill that row from the item at the
 * given position.
 */
package com.galberel.yugiohcard;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class SpinnerAdapter extends ArrayAdapter<SpinnerInfo>
{
	/**
	 * The same list given to the superclass; rows read items from it by position.
	 */
	ArrayList<SpinnerInfo> data = null;
	private Activity context;    
    
	public SpinnerAdapter(Activity context, int id, ArrayList<SpinnerInfo> data)
	{
		super(context,id,data);	   
		this.context = context;
		this.data = data;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{	
		// Reusing convertView avoids inflating a new layout for every row, so the image and text
		// are set again below.
		View row = convertView;
		if(row == null)
		{
			LayoutInflater inflater = context.getLayoutInflater();
			row = inflater.inflate(R.layout.spinner_layout, parent, false);
		}
			
		SpinnerInfo sInfo = data.get(position);
		if (sInfo != null)
		{
			ImageView ivimage = row.findViewById(R.id.ivimage);
		    TextView tvname = row.findViewById(R.id.tvname);
			if(ivimage != null)
			{
			   // An image id of -1 marks an item with no image.
			   if(sInfo.getImage() != -1)
			   {
			      // a recycled row may have had its image hidden
			      ivimage.setVisibility(View.VISIBLE);
			      ivimage.setBackgroundDrawable(context.getResources().getDrawable(sInfo.getImage()));
			   }
			   else
			   {
				   // GONE also removes the image's space from the layout, so the name shifts over.
				   ivimage.setVisibility(View.GONE);
			   }
			}
			if(tvname != null)
			{
				tvname.setText(sInfo.getName());
			}
		}
		return row;
	 }
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) 
	{	
		// Fills rows exactly as getView does, so the open list matches the closed spinner.
		View row = convertView;	   
		if(row == null)
		{
			LayoutInflater inflater = context.getLayoutInflater();
			row = inflater.inflate(R.layout.spinner_layout, parent, false);
		}
			
		SpinnerInfo sInfo= data.get(position);	   
		if (sInfo != null)
		{	
			ImageView ivimage = row.findViewById(R.id.ivimage);
		    TextView tvname = row.findViewById(R.id.tvname);		   
			if(ivimage != null)
			{
			   if(sInfo.getImage() != -1)
			   {
			      // a recycled row may have had its image hidden
			      ivimage.setVisibility(View.VISIBLE);
			      ivimage.setBackgroundDrawable(context.getResources().getDrawable(sInfo.getImage()));
			   }
			   else
			   {
				   ivimage.setVisibility(View.GONE);
			   }
			}
		    if(tvname != null)
			{
				tvname.setText(sInfo.getName());
			}		   		    
		}
		return row;
	 }
}
