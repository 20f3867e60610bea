package com.melvinex.host;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Bitmap;

/**
 * The start: launches QuestEngine under Robolectric, starts a new game, prints what the screen
 * shows and saves a picture of it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Host host = new Host();
		host.newGame();
		System.out.println(host.screen());
		FileOutputStream out = new FileOutputStream(new File("target", "screen.png"));
		host.draw().compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
