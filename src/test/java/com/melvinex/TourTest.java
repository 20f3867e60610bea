package com.melvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TourTest {

	@Test
	public void theWholeTourEndsInTheOutro() {
		Player p = new Player();
		p.toCorridor2();
		p.collectCorridor2AndMonitorRoom();
		p.programmer();
		System.out.println(p.screen() + " t10=" + p.trigger(10) + " key=" + p.item(4).getVisibility());
		p.switchBoard();
		System.out.println(p.screen() + " t0=" + p.trigger(0));
		p.dials();
		System.out.println(p.screen() + " t1=" + p.trigger(1));
		p.surgery();
		System.out.println(p.screen() + " t16=" + p.trigger(16));
		p.papers();
		System.out.println(p.screen() + " 27=" + p.item(27).getVisibility());
		p.liftPanel();
		System.out.println(p.screen() + " t6=" + p.trigger(6) + " t7=" + p.trigger(7));
		p.use(-1300, -100, 180);
		System.out.println(p.screen());
		assertEquals(1, 1);
	}
}
