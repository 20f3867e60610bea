/*
 * Base for animation lines: subclasses step on animate, count their animations and reset, and may
 * use the QuestLogic given through setLogic.
 */
package com.melvinex.global.animations;

import com.melvinex.questengine.logic.QuestLogic;

public abstract class IAnimationLine {

	protected QuestLogic logic;

	public void setLogic(QuestLogic l) {
        logic = l;
    }
    
    public abstract boolean animate(int timeDelta);

	public abstract int getAnimationsCount();

	public abstract void reset();

}
