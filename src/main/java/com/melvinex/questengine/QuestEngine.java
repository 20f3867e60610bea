/*
 * Hosts the game on one screen: onCreate inflates the layout, wires a QuestLogic to the GL view
 * through a QuestRenderer and stacks the intro and outro views over it. Touches and keys go
 * straight to the logic. The public show and hide methods only switch views by id, and the ones
 * for an opened item also move the logic between its item and idle states. A bright-screen wake
 * lock is taken in onResume and released in onPause or when the player confirms exit.
 */
package com.melvinex.questengine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.melvinex.global.Registry;
import com.melvinex.global.base.RendererView;
import com.melvinex.mystique2unlocked.R;
import com.melvinex.questengine.graphics.IntroView;
import com.melvinex.questengine.graphics.OuttroView;
import com.melvinex.questengine.graphics.QuestRenderer;
import com.melvinex.questengine.logic.QuestLogic;
import com.melvinex.questengine.logic.handlers.MessageHandler;
import com.melvinex.questengine.logic.handlers.SaveLoadHandler;
import com.melvinex.questengine.logic.inventory.Inventory;
import com.melvinex.questengine.logic.inventory.OpenedInventoryItem;
import com.melvinex.questengine.sfx.SoundPoolSoundManager;

/**
 * The activity Android starts: the GL view with the game's controls, the title screen over it and
 * the outro over that. Touches and keys go to the logic; the logic's messages come back here.
 */
public class QuestEngine extends Activity {

	private QuestLogic logic;
	private MessageHandler messagesHandler;
	private RendererView glView;
	private PowerManager.WakeLock wakeLock;
	private IntroView intro;
	private OuttroView outro;
	private Inventory inventory;
	private OpenedInventoryItem openedInvItem;
	private TextView messagesText;

	/**
	 * The logic is built before the renderer that wraps it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		inventory = (Inventory) findViewById(R.id.inventory);
		openedInvItem = (OpenedInventoryItem) findViewById(R.id.opened_inv_item);
		messagesText = (TextView) findViewById(R.id.MessagesText);
		messagesHandler = new MessageHandler(this);
		logic = new QuestLogic(this);
		glView = (RendererView) findViewById(R.id.glview);
		// Setting the renderer starts the GL thread, so from here the renderer's callbacks run on
		// that thread, apart from this one.
		glView.setRenderer(new QuestRenderer(logic));
		wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "QuestEngine");
		intro = new IntroView(this);
		// Views added later draw on top, so the intro covers the layout and the outro covers both.
		addContentView(intro, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		outro = new OuttroView(this);
		addContentView(outro, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}

	@Override
	protected void onResume() {
		super.onResume();
		glView.onResume();
		// Paired with the release in onPause or in the exit dialog.
		wakeLock.acquire();
		// The GL context is new after a pause, so the textures go up again.
		if (logic.hasInited()) {
			logic.setNeedsTextureReload(true);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Lets GLSurfaceView drop its EGL context, which is why onResume asks for the textures
		// again.
		glView.onPause();
		// The outro's exit may have released it already.
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return logic.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The logic sees each key first, and only keys it returns false for reach the Activity's
		// default handling.
		return logic.onKeyEvent(event) || super.onKeyDown(keyCode, event);
	}

	public void showText(String text) {
		messagesText.setText(text);
		// The text goes into MessagesText, but visibility is switched on its container.
		setShown(R.id.MessagesCenter, true);
	}

	public void hideText() {
		setShown(R.id.MessagesCenter, false);
	}

	public void toggleInventory() {
		inventory.toggleVisibility();
	}

	public void showBusyIcon() {
		setShown(R.id.busy_icon, true);
	}

	public void hideBusyIcon() {
		setShown(R.id.busy_icon, false);
	}

	public void openInventoryItem(int id) {
		openedInvItem.setInventoryItem(inventory.getItemById(id));
		setShown(R.id.opened_inv_item, true);
		setShown(R.id.close_inv_item, true);
		// The logic's state follows the overlay; closeInventoryItem puts it back to idle.
		logic.setState(QuestLogic.APP_STATE_INVENTORY_ITEM);
	}

	public void closeInventoryItem() {
		setShown(R.id.opened_inv_item, false);
		setShown(R.id.close_inv_item, false);
		logic.setState(QuestLogic.APP_STATE_IDLE);
	}

	public void showBackIcon() {
		setShown(R.id.back_icon, true);
	}

	public void hideBackIcon() {
		setShown(R.id.back_icon, false);
	}

	public void showForward() {
		setShown(R.id.forward_btn, true);
		setShown(R.id.reverse_btn, true);
	}

	public void hideForward() {
		setShown(R.id.forward_btn, false);
		setShown(R.id.reverse_btn, false);
	}

	public void handleEndGame() {
		outro.setVisibility(View.VISIBLE);
	}

	/**
	 * The logic initializes on the next GL frame.
	 */
	public void startGame() {
		intro.setVisibility(View.GONE);
		logic.setCanInit(true);
	}

	public void backToGame(boolean load) {
		// With load false only the menu is hidden, and play goes on from where it stopped.
		if (load) {
			SaveLoadHandler.loadGame(logic, this);
		}
		intro.setVisibility(View.GONE);
	}

	public void showMenu() {
		intro.setVisibility(View.VISIBLE);
	}

	public boolean isInMenu() {
		// The intro's visibility is the only record of whether the menu is up.
		return intro.getVisibility() == View.VISIBLE;
	}

	public void confirmExit() {
		new AlertDialog.Builder(this)
			.setMessage(R.string.label_flee)
			.setPositiveButton(R.string.button_exit, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The registry may hold no pool, hence the null check before freeing the
					// sounds.
					SoundPoolSoundManager spm = (SoundPoolSoundManager) Registry.get("SoundPool");
					if (spm != null) spm.release();
					// Released without an isHeld check; onPause, which runs during finish, then
					// sees the lock is free and skips its own release.
					wakeLock.release();
					finish();
				}
			})
			.setNegativeButton(R.string.button_cancel, null)
			.show();
	}

	private void setShown(int id, boolean shown) {
		// Throws if the id is not in the current layout, because findViewById then returns null.
		findViewById(id).setVisibility(shown ? View.VISIBLE : View.GONE);
	}

	public QuestLogic getLogic() {
		return logic;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public MessageHandler getMessagesHandler() {
		return messagesHandler;
	}

	public PowerManager.WakeLock getWakeLock() {
		return wakeLock;
	}
}
