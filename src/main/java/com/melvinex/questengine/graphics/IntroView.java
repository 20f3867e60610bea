/*
 * Builds the title screen as a vertical table of four rows: the m3l row with buy and free image
 * buttons, the main row with start, resume, info and options buttons, an information panel and an
 * options panel. The button row, the m3l table and both panels start hidden; onDraw runs a timed
 * splash sequence and then reveals the main row and the m3l buttons once. The listeners switch
 * between the menu, information and options screens through this class's getters, toggling
 * visibility and background. The resume and options state are read from the same private
 * preferences file that the listeners write.
 */
package com.melvinex.questengine.graphics;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.melvinex.mystique2unlocked.R;
import com.melvinex.questengine.QuestEngine;

public class IntroView extends TableLayout
	{
		/**
		 * Uptime in milliseconds when the view was built; onDraw measures the splash timing from
		 * it.
		 */
		private long timeStart = 0;
		
		private QuestEngine engine;
		private TableRow buttons;
		private TableRow infoBlock;
		private TableRow optionsBlock;
		private TableLayout m3l;
		
		private Button start;
		
		/**
		 * True until onDraw has revealed the buttons, so the reveal happens only once.
		 */
		private boolean no_buttons = true;
		
		public QuestEngine getEngine() {
			return engine;
		}

		public TableRow getButtons() {
			return buttons;
		}
		
		public TableLayout getM3Buttons() {
			return m3l;
		}

		public void setButtons(TableRow buttons) {
			this.buttons = buttons;
		}

		public TableRow getInfoBlock() {
			return infoBlock;
		}

		public void setInfoBlock(TableRow informationBlock) {
			this.infoBlock = informationBlock;
		}

		public TableRow getOptionsBlock() {
			return optionsBlock;
		}
		
		public Button getStartButton()
			{
				return start;
			}

		public IntroView(QuestEngine c)
			{
				super(c);						
				engine = c;		
				// Uptime rather than wall-clock time, so changes to the system clock do not shift
				// the splash timing.
				timeStart = SystemClock.uptimeMillis();
				setBackgroundResource(R.drawable.intro_melvinex);						
				
				buttons = new TableRow(c);
				start = new Button(c);
				start.setWidth(100);
				start.setHeight(25);			
				start.setBackgroundResource(R.drawable.default_button);
				start.setText(engine.getResources().getText(R.string.button_enter));
				// Empty 16-pixel-wide text views serve as gaps between the buttons in the row.
				TextView l = new TextView(c); 
				l.setWidth(16);
				l.setHeight(25);
				Button resume = new Button(c);
				resume.setWidth(100);
				resume.setHeight(25);			
				resume.setBackgroundResource(R.drawable.default_button);				
				resume.setText(engine.getResources().getText(R.string.button_resume));
				
				// Resume is enabled only when an autosave string has been stored in this
				// preferences file.
				SharedPreferences p = c.getSharedPreferences("mystique2_autosave", Context.MODE_PRIVATE);
				String content = p.getString("autosave",null);
				if(content==null)resume.setEnabled(false);
				
				TextView l2 = new TextView(c);
				l2.setWidth(16);
				l2.setHeight(25);
				Button info = new Button(c);
				info.setWidth(100);
				info.setHeight(25);			
				info.setBackgroundResource(R.drawable.default_button);
				info.setText(engine.getResources().getText(R.string.button_info));
				TextView l3 = new TextView(c);
				l3.setWidth(16);
				l3.setHeight(25);
				Button options = new Button(c);
				options.setWidth(100);
				options.setHeight(25);			
				options.setBackgroundResource(R.drawable.default_button);
				options.setText(engine.getResources().getText(R.string.button_options));
				
				// StartListener gets the engine, while ResumeListener gets this view so it can
				// reach the start button through getStartButton and relabel it.
				start.setOnClickListener(new StartListener(c));
				info.setOnClickListener(new InfoListener(this));
				options.setOnClickListener(new OptionsListener(this));
				resume.setOnClickListener(new ResumeListener(this));
				
				TableLayout butl = new TableLayout(c);
				TableRow buttonsl = new TableRow(c);
				
				// The 180-pixel top padding pushes the button row down from the top of the view.
				buttonsl.setPadding(16, 180, 16, 	0);
				buttonsl.addView(start);
				buttonsl.addView(l);
				buttonsl.addView(resume);										
				buttonsl.addView(l2);
				buttonsl.addView(info);										
				buttonsl.addView(l3);
				buttonsl.addView(options);
				buttonsl.setGravity(Gravity.CENTER_HORIZONTAL);
				
				butl.addView(buttonsl);
				
				buttons.addView(butl);
				
				// Hidden until onDraw reveals it after the splash sequence.
				buttons.setVisibility(View.GONE);
												
				buttons.setGravity(Gravity.CENTER_HORIZONTAL);
				
				ScrollView sv = new ScrollView(c);
				
				TableLayout t = new TableLayout(c);
				t.setOrientation(TableLayout.VERTICAL);
				TableRow textHolder = new TableRow(c);
				textHolder.setOrientation(TableRow.VERTICAL);		
				TableRow backHolder = new TableRow(c);
				t.addView(textHolder);
				t.addView(backHolder);
				infoBlock = new TableRow(c);
				TextView information = new TextView(c);				
				information.setText(R.string.information);
				Button back = new Button(c);
				back.setWidth(120);
				back.setHeight(25);			
				back.setBackgroundResource(R.drawable.default_button);
				back.setText(engine.getResources().getText(R.string.button_back));
				back.setOnClickListener(new BackListener(this));
				
				LinearLayout lh = new LinearLayout(c);
				lh.addView(back);
				lh.setPadding(180, 0, 0, 0);
				textHolder.addView(information);
				backHolder.addView(lh);
				// Fixed 480 by 320 scroll area, so long information text scrolls inside it.
				sv.setLayoutParams(new TableRow.LayoutParams(480,320));
				sv.addView(t);
				infoBlock.addView(sv);
				
				infoBlock.setVisibility(View.GONE);
				
				optionsBlock = new TableRow(c);
				optionsBlock.setPadding(40, 100, 40, 0);
				RelativeLayout optionsView = new RelativeLayout(c);
				CheckBox invertCheck = new CheckBox(c);
				// Restores the saved invert state, defaulting to unchecked.
				if(p.getBoolean("invert", false))invertCheck.setChecked(true);
				invertCheck.setOnClickListener(new InvertListener(c));
				TextView invertText = new TextView(c);
				invertText.setText(R.string.label_invert);
				Button back2 = new Button(c);
				back2.setWidth(120);
				back2.setHeight(25);			
				back2.setBackgroundResource(R.drawable.default_button);
				back2.setText(engine.getResources().getText(R.string.button_back));
				back2.setOnClickListener(new BackListener(this));
				
				TextView sensText = new TextView(c);
				sensText.setText(R.string.label_sens);
				
				SeekBar sens = new SeekBar(c);
				sens.setMax(100);
				// The listener is attached before the saved value is restored; its
				// onProgressChanged does nothing, so restoring writes nothing back. The range is 0
				// to 100 and the default is 50.
				sens.setOnSeekBarChangeListener(new SensitivityListener(c));
				sens.setProgress(p.getInt("sensitivity", 50));
				
				// The relative layout uses no alignment rules, so each child is placed only by its
				// margins from the top-left corner.
				RelativeLayout.LayoutParams chckParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				chckParams.setMargins(20, 0, 40, 20);
				invertCheck.setLayoutParams(chckParams);
				
				RelativeLayout.LayoutParams txtParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				txtParams.setMargins(80, 10, 350, 35);				
				invertText.setLayoutParams(txtParams);
				
				RelativeLayout.LayoutParams snsTParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				snsTParams.setMargins(20, 45, 140, 65);
				sensText.setLayoutParams(snsTParams);
				
				// The slider is a fixed 650 pixels wide.
				RelativeLayout.LayoutParams seekParams = new RelativeLayout.LayoutParams(650, RelativeLayout.LayoutParams.WRAP_CONTENT);
				seekParams.setMargins(20, 70, 300, 90);
				sens.setLayoutParams(seekParams);
				
				RelativeLayout.LayoutParams bckParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				bckParams.setMargins(140, 150, 140, 175);
				back2.setLayoutParams(bckParams);				
				
				optionsView.addView(invertCheck);
				optionsView.addView(invertText);	
				optionsView.addView(sensText);	
				optionsView.addView(sens);
				optionsView.addView(back2);
								
				optionsBlock.addView(optionsView);
				
				optionsBlock.setVisibility(View.GONE);

				// m3 only wraps the m3l table; m3l is what gets hidden and revealed, while the
				// wrapping row stays visible.
				TableRow m3 = new TableRow(c);				
				m3l = new TableLayout(c);
				TableRow row = new TableRow(c);
				row.setPadding(30, 5, 5, 0);
				ImageButton buy = new ImageButton(c);
				buy.setBackgroundResource(R.drawable.m3_buy);
				buy.setOnClickListener(new BuyListener(c));
				ImageButton free = new ImageButton(c);
				free.setBackgroundResource(R.drawable.m3_free);
				free.setOnClickListener(new FreeListener(c));
				TextView l5 = new TextView(c); 
				l5.setWidth(10);
				l5.setHeight(70);
				row.addView(buy);
				row.addView(l5);
				row.addView(free);			
				
				m3l.addView(row);
				
				m3.addView(m3l);				
				
				m3l.setVisibility(View.GONE);
				
				// The add order fixes the vertical order: m3 row, buttons, info panel, options
				// panel.
				addView(m3);
				addView(buttons);
				addView(infoBlock);
				addView(optionsBlock);				
				
				invalidate();	
			}
		
		/**
		 * Timeline from timeStart: before 3 s the constructor's background stays, from 3 s to 9 s
		 * the m3promo background shows, and from 9 s to 12 s the title background shows. At 12 s
		 * or later the buttons appear once. Each early branch calls invalidate to request another
		 * frame, so the check repeats; after the reveal no further redraw is requested here.
		 * Example: at 7,500 ms elapsed the second branch sets the m3promo background.
		 */
		public void onDraw(Canvas c)
			{
				if(SystemClock.uptimeMillis() - timeStart < 3000)
					{						
						invalidate();
					}
				else if(SystemClock.uptimeMillis() - timeStart < 9000)
					{						
						setBackgroundResource(R.drawable.m3promo);	
						invalidate();
					}		
				else if(SystemClock.uptimeMillis() - timeStart < 12000)
					{
						setBackgroundResource(R.drawable.intro_game_title);
						invalidate();
					}
				else if (SystemClock.uptimeMillis() - timeStart >= 12000 && no_buttons)
					{
						buttons.setVisibility(View.VISIBLE);
						m3l.setVisibility(View.VISIBLE);
						no_buttons = false;
					}
			}
	}
