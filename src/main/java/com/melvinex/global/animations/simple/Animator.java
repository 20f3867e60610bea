/*
 * Steps one Animation on one scene object by a time delta. On the first step, when curTime is
 * zero, it captures start values and triggers the optional sound and text through objects stored
 * in Registry under "SoundPool" and "TextHandler". It then advances and clamps the time, maps the
 * elapsed fraction through the chosen easing curve, and has the animation blend and apply its
 * parameters. An unknown easing type advances time but changes nothing on the object.
 */
package com.melvinex.global.animations.simple;

import com.melvinex.global.Registry;
import com.melvinex.global.objects.SceneObject;
import com.melvinex.questengine.logic.handlers.TextHandler;
import com.melvinex.questengine.sfx.SoundPoolSoundManager;

/**
 * Класс обработки аниммации по времени к объекту
 */
public class Animator {

	public static void animate(SceneObject object, Animation anim, int timeDelta){
		if (anim!=null)
        {
            object.setVisible(true);
            if (anim.getCurTime() == 0)
            {
                anim.initStartValue(object);
                // Needs a SoundPoolSoundManager under "SoundPool" whenever the sfx id is nonzero.
                if (anim.getSfx() != 0) {
                    SoundPoolSoundManager spm = (SoundPoolSoundManager) Registry.get("SoundPool");
                    spm.playSound(anim.getSfx());
                }
                if (anim.getText() != null) {
                    TextHandler t = (TextHandler) Registry.get("TextHandler");
                    // Needs a TextHandler under "TextHandler" whenever the text is non-null; the
                    // text is passed with a duration of 5000.
                    t.setText(anim.getText(), 5000);    
                }
            }
            anim.setCurTime(anim.getCurTime()+timeDelta);
            switch(anim.getAnimationType()){
                case (Animation.ANIMATION_LINEAR):
                    linear(object, anim);
                    break;
                case (Animation.ANIMATION_EASE_IN):
                    easeIn(object, anim);
                    break;
                case (Animation.ANIMATION_EASE_OUT):
                    easeOut(object, anim);
                    break;
                case (Animation.ANIMATION_EASE_INOUT):
                    easeInOut(object, anim);
                    break;
            }

        }
	}

	private static void easeInOut(SceneObject object, Animation anim){
        // The fraction is doubled to run from 0 to 2: the first half uses t^5 / 2 and the second
        // ((t - 2)^5 + 2) / 2, e.g. 250 of 1000 gives t 0.5 and 0.015625, and 750 of 1000 gives
        // 0.984375.
        float koef = (float)anim.getCurTime()*2/anim.getEndTime();
        if (koef < 1) {
            koef = (koef*koef*koef*koef*koef/2);
        } else {
            koef = koef-2;
            koef = (koef*koef*koef*koef*koef+2)/2;
        }
        setParameter(object, anim, koef);
     }

	private static void easeIn(SceneObject object, Animation anim){
        float koef = (float)anim.getCurTime()/anim.getEndTime();
        // Fifth power of the fraction, e.g. half time gives 0.03125, so movement starts slowly.
        koef = koef*koef*koef*koef*koef;
        setParameter(object, anim, koef);
	}

	private static void easeOut(SceneObject object, Animation anim){
        float koef = (float)anim.getCurTime()/anim.getEndTime();
        // Mirror of easeIn, e.g. half time gives (-0.5)^5 + 1 = 0.96875, so movement ends slowly.
        koef = (koef-1)*(koef-1)*(koef-1)*(koef-1)*(koef-1)+1;
        setParameter(object, anim, koef);
	}

	private static void linear(SceneObject object, Animation anim){
        float koef = (float)anim.getCurTime()/anim.getEndTime();
        setParameter(object, anim, koef);
	}
        
    private static void setParameter(SceneObject object, Animation anim, float koef){
        // The values must be computed before being applied, because the setters read
        // parameterValue.
        anim.calculateParameterValues(koef);
        anim.setParameterValuesForObject(object);
    }
}
