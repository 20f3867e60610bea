/*
 * Builds the closing screen on the outtro background. A centred row holds a table: its first row
 * carries the buy and free image buttons split by a spacer, and its second row carries an exit
 * button wired to ExitListener2. The whole view is built hidden.
 */
package com.melvinex.questengine.graphics;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.melvinex.mystique2unlocked.R;
import com.melvinex.questengine.QuestEngine;

public class OuttroView extends TableLayout
	{
		private TableRow infoBlock;
		
		public OuttroView(QuestEngine c)
			{
				super(c);
				setBackgroundResource(R.drawable.outtro_game);
				
				TableLayout t = new TableLayout(c);
				t.setOrientation(TableLayout.VERTICAL);
				TableRow textHolder = new TableRow(c);
				textHolder.setOrientation(TableRow.VERTICAL);		
				TableRow backHolder = new TableRow(c);
				t.addView(textHolder);
				t.addView(backHolder);
				
				ImageButton buy = new ImageButton(c);
				buy.setBackgroundResource(R.drawable.m3_buy);
				buy.setOnClickListener(new BuyListener(c));
				ImageButton free = new ImageButton(c);
				free.setBackgroundResource(R.drawable.m3_free);
				free.setOnClickListener(new FreeListener(c));
				// A 10-pixel-wide, 70-high empty text view used only as a gap between the two
				// image buttons.
				TextView l5 = new TextView(c); 
				l5.setWidth(10);
				l5.setHeight(70);	
				
				infoBlock = new TableRow(c);
				infoBlock.setGravity(Gravity.CENTER);
				LinearLayout l = new LinearLayout(c);
				l.setPadding(0, 120, 0, 60);
				Button back = new Button(c);
				back.setWidth(120);
				back.setHeight(25);			
				back.setBackgroundResource(R.drawable.default_button);
				back.setText(c.getResources().getText(R.string.button_exit));
				back.setOnClickListener(new ExitListener2(c));
				
				LinearLayout l3 = new LinearLayout(c);
				l3.addView(back);				
				// Filling the row lets the horizontal centre gravity place the exit button in the
				// middle.
				l3.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT));
				l3.setGravity(Gravity.CENTER_HORIZONTAL);
				l.addView(buy);
				l.addView(l5);
				l.addView(free);	
				textHolder.addView(l);				
				backHolder.addView(l3);			
				backHolder.setGravity(Gravity.CENTER_HORIZONTAL);
				infoBlock.addView(t);
				
				infoBlock.setVisibility(View.VISIBLE);
				
				
				addView(infoBlock);
				// Starts GONE, so the view takes no layout space and draws nothing until its
				// visibility changes; infoBlock is already visible for that moment.
				setVisibility(View.GONE);
				invalidate();	
			}
		
		
	}
