/*
 * Runs a point-and-click 3D quest on Android. In init it loads every sound, texture, model,
 * animation and location. After that, each frame advances the running animation, walking, music
 * and text, and gives the renderer the culled drawables of the current location. Player choices
 * arrive as Result objects in processResult, which changes nodes and locations, plays any attached
 * animation first and finishes the result when run reports the animation over. APP_STATE gates
 * input and drawing. applyTriggerStates, animations and getObjectForAnimation reach models by
 * their position in lists that loadObjects and the loadLocationN methods fill in a fixed order, so
 * reordering any addObject call shifts those positions.
 */
package com.melvinex.questengine.logic;

import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melvinex.global.Registry;
import com.melvinex.global.animations.IAnimationLine;
import com.melvinex.global.drawables.A3dDrawable;
import com.melvinex.global.drawables.ObjDrawable;
import com.melvinex.global.loaders.AnimationLoader;
import com.melvinex.global.loaders.BinLoader;
import com.melvinex.global.loaders.LogicLoader;
import com.melvinex.global.logic.BaseLogicRoutine;
import com.melvinex.global.math.Math3D;
import com.melvinex.global.math.Point3D;
import com.melvinex.global.objects.BaseLight;
import com.melvinex.global.objects.Camera;
import com.melvinex.global.objects.SceneObject;
import com.melvinex.mystique2unlocked.R;
import com.melvinex.questengine.QuestEngine;
import com.melvinex.questengine.logic.graph.Location;
import com.melvinex.questengine.logic.graph.Node;
import com.melvinex.questengine.logic.graph.Result;
import com.melvinex.questengine.logic.graph.Trigger;
import com.melvinex.questengine.logic.handlers.MessageHandler;
import com.melvinex.questengine.logic.handlers.SaveLoadHandler;
import com.melvinex.questengine.logic.handlers.TextHandler;
import com.melvinex.questengine.logic.inventory.Inventory;
import com.melvinex.questengine.sfx.SoundPoolSoundManager;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Relies on BaseLogicRoutine for APP_STATE, delta, camera, lights, textures and loadTexture, none
 * of which is declared here. The three constants below add inventory, intro and outro states to
 * the base's idle and busy states.
 */
public class QuestLogic extends BaseLogicRoutine {
    public static final int APP_STATE_INVENTORY_ITEM = 3;
    public static final int APP_STATE_INTRO = 4;
    public static final int APP_STATE_OUTRO = 5;
    protected QuestEngine context;
    private ArrayList<A3dDrawable> to_draw;
    /**
     * Frame output reused by getDrawables. Slot i mirrors drawable i of the current location, or
     * is null when that drawable is culled, and the last slot, 99, carries the held inventory
     * item. processResult replaces it with a fresh 100-slot array on every location change.
     */
    private A3dDrawable[] to_ret = new A3dDrawable[100];
    private InputProcessor inputProc;
    private TextHandler textHandler;
    /**
     * init does its work only when canInit is true and inited is false. inited also gates touch
     * input, so touches are ignored until loading has finished.
     */
    private boolean inited = false;
    private boolean canInit = false;
    /**
     * Read at the end of init to choose between loading the saved game and playing the intro
     * animation.
     */
    private boolean loadUponInit = false;
    private SoundPoolSoundManager spm;
    /**
     * Filled by loadAnimations in a fixed order. processResult uses entry 1 after each location
     * change, and init uses entry 61 for a new game.
     */
    private ArrayList<IAnimationLine> animations;
    /**
     * Story flags read by position with get(). applyTriggerStates reads fixed positions up to 31,
     * and loadLogic and processResult read position 0, so the list must reach those indices before
     * those calls or ArrayList throws IndexOutOfBoundsException.
     */
    private ArrayList<Trigger> triggers;
    /**
     * While APP_STATE is BUSY, run advances currentAnimation every frame. When it ends,
     * afterAnimation goes to processResult with processAnim false, so the finished animation is
     * not started again.
     */
    private IAnimationLine currentAnimation;
    private Result afterAnimation;
    private Inventory inv;
    /**
     * Character models from loadCharacters. Entry 0 is placed in location 1, and entries 1 and 2
     * are placed in location 4.
     */
    private ArrayList<A3dDrawable> chars;
    /**
     * Inventory models whose list position is the index used throughout. Several entries are added
     * to two location lists, so they share one position and one visibility.
     */
    private ArrayList<A3dDrawable> inv_items;
    /**
     * Set through setDirection and passed to inputProc.move on every frame, in every state.
     */
    private float direction = 0f;
    /**
     * Scratch points that getDrawables reuses every frame to place the held item, so no new
     * Point3D is created per frame.
     */
    private Point3D side = new Point3D();
    private Point3D heldItemPosition = new Point3D();
    private Location[] locations;
    private Location currentLocation;
    /**
     * Stored by setParameters and handed to the camera only when init builds it.
     */
    private float FOV, ratio, nearPlaneDist, farPlaneDist;
    private int width, height;
    private int lastUsedTexture = -1;
    private boolean needsTextureReload = false;
    /**
     * Music alternation state for run: currentMus flips between 0 and 1, and musicTotalTime counts
     * delta since the last switch.
     */
    private int currentMus = 0;
    private long musicTotalTime = 0;
    private long ambientTotalTime = 0;


    /**
     * Starts in APP_STATE_INTRO with empty lists; nothing is loaded until init. The TextHandler
     * goes into the global Registry under "TextHandler" here, before init, so it is registered
     * before any loading starts.
     */
    public QuestLogic(QuestEngine context) {
        super();
        this.APP_STATE = APP_STATE_INTRO;
        this.context = context;
        to_draw = new ArrayList<A3dDrawable>();
        chars = new ArrayList<A3dDrawable>();
        inv_items = new ArrayList<A3dDrawable>();
        triggers = new ArrayList<Trigger>();
        textHandler = new TextHandler(this);
        inputProc = new InputProcessor(this);
        Registry.set("TextHandler", textHandler);
    }

    /**
     * Called once per frame with the elapsed delta. An animation that finishes is resolved before
     * walking and text advance, so the text, action or node change that follows it takes effect in
     * that same frame.
     */
    @Override
    public void run(int delta, GL10 gl) {
        this.delta = delta;
        musicTotalTime += delta;
        ambientTotalTime += delta;

        // animate returns true while the animation still has frames to play. The first false
        // return shows the busy state ending, sets IDLE and replays afterAnimation through
        // processResult with processAnim false. That call can set BUSY again, for example to play
        // the fade after a location change.
        if (this.APP_STATE == APP_STATE_BUSY) {
            // The logic reference is set again on every frame before animate runs.
            currentAnimation.setLogic(this);
            if (!currentAnimation.animate(delta)) {
                this.sendMessage(MessageHandler.HANDLE_HIDE_BUSY_STATE, null);
                this.APP_STATE = APP_STATE_IDLE;
                if (afterAnimation != null) {
                    this.processResult(afterAnimation, false);
                }

            } else {
                // Sent on every frame while the animation still runs, not only when it starts.
                this.sendMessage(MessageHandler.HANDLE_SHOW_BUSY_STATE, null);

            }

        }
        // Walking moves on in every state, including BUSY, INTRO and OUTRO.
        inputProc.move(direction, delta);

        // Once more than 7500 units of delta have built up, the slot flips and sound currentMus +
        // 1 plays, so sounds 2 and 1 alternate: slot 0→1 plays 2, then 1→0 plays 1. The counter
        // resets to 0, so whatever went past 7500 is dropped.
        if (musicTotalTime > 7500) {
            musicTotalTime = 0;
            currentMus++;
            if (currentMus == 2) currentMus = 0;
            spm.playSound(currentMus + 1);
        }


        textHandler.run(delta);

    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Touches go to the InputProcessor only after init and only while IDLE. They are dropped
        // during BUSY animations and in INTRO, OUTRO and INVENTORY_ITEM. Only DOWN, MOVE and UP
        // actions are forwarded, and every event is reported as consumed.
        if (inputProc != null && inited == true && APP_STATE == APP_STATE_IDLE) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                inputProc.processDown(e);
            }
            if (e.getAction() == MotionEvent.ACTION_MOVE) {
                inputProc.processMove(e);
            }
            if (e.getAction() == MotionEvent.ACTION_UP) {
                inputProc.processUp(e);
            }

        }

        return true;

    }


    @Override
    public boolean onKeyEvent(KeyEvent e) {
        // Unlike touches, keys are also accepted in INTRO and OUTRO and do not wait for inited. In
        // those states the InputProcessor's answer is returned; in any other state the key counts
        // as handled.
        if (inputProc != null && (APP_STATE == APP_STATE_IDLE || APP_STATE == APP_STATE_INTRO || APP_STATE == APP_STATE_OUTRO)) {
            return inputProc.processKeyDown(e, this.delta);
        }
        return true;

    }


    /**
     * Applies one step of the quest graph, sometimes over several calls. With an animation
     * attached and processAnim true, it only starts the animation and stores the result, and run
     * calls back with false when the animation ends. A result with a location switches location on
     * that call, then reruns itself with animation 1 and no location. The text, action, point pack
     * and button part runs only on the last pass. With processAnim false, the result's animation
     * is skipped.
     */
    public void processResult(Result res, boolean processAnim) {
        // All later reads, and the setAnim and setLocation writes, go through the value that clone
        // returns.
        Result result = res.clone();
        // Node change inside the current location. The node being left is pushed onto this
        // location's node stack before the switch, and nothing is pushed when the target id equals
        // the current one. When a location is attached this block is skipped, and the node is set
        // after the location switch instead.
        if (result.getTogo() != null && result.getLocation() == null) {
            if (result.getTogo().getId() != this.currentLocation.getCurrentNode().getId()) {

                this.currentLocation.getNodesStack().push(this.currentLocation.getCurrentNode());
                this.currentLocation.setCurrentNode(result.getTogo());
            }
        }


        // Example: a result with animation A and location L, called with true. A starts here, the
        // state becomes BUSY, the inventory hides, the back icon and walk buttons hide, and this
        // copy waits in afterAnimation. The location part runs when run calls back with false.
        if (result.getAnim() != null && processAnim == true) {
            inv.hide();
            currentAnimation = result.getAnim();
            currentAnimation.reset();
            afterAnimation = result;
            this.APP_STATE = APP_STATE_BUSY;
            this.sendMessage(MessageHandler.HANDLE_HIDE_BACK_ICON, false);
            this.sendMessage(MessageHandler.HANDLE_HIDE_FORWARD, false);
        } else {
            // Clearing the flag lets a result without an animation be applied fully in this same
            // call.
            processAnim = false;
        }

        if (!processAnim) {
            // Location change. The game is saved first, so the save still names the location being
            // left. applyTriggerStates then applies every set flag to all locations' objects
            // before the new location and its target node become current.
            if (result.getLocation() != null) {
                SaveLoadHandler.saveGame(this, this.getContext());

                applyTriggerStates();
                this.currentLocation = result.getLocation();
                this.currentLocation.setCurrentNode(result.getTogo());

                // A new empty frame array, so no slot filled for the old location carries over
                // into the new one.
                to_ret = new A3dDrawable[100];
                // The stored camera point uses its x and y as world x and z, and the height is
                // fixed at 160, the same height init gives the camera. The frustum is rebuilt so
                // culling in getDrawables matches the new position.
                if (result.getCameraPos() != null) {
                    camera.getPosition().setPoints(result.getCameraPos().x, 160, result.getCameraPos().y);
                    camera.reinitFrustrum();
                }

                // Flag 0 chooses between the new location's on and off light sets; the same rule
                // applies in loadLogic.
                if (triggers.get(0).get() == true) {
                    this.lights = currentLocation.getOnLights();
                } else {
                    this.lights = currentLocation.getOffLights();
                }

                // Second pass: the same copy, now carrying animation 1 and no location, is sent
                // with true. Its target already equals the node just set, so nothing is pushed.
                // Animation 1 starts and this copy becomes afterAnimation, so the text and action
                // below run only after that animation ends.
                result.setAnim(animations.get(1));
                result.setLocation(null);
                processResult(result, true);
            } else {
                // A result flagged as an incorrect item shows TextHandler's phrase in place of its
                // own text. Nothing is shown when the result has no text at all.
                if (result.getText() != null) {
                    if (result.isIncorrectItem()) {
                        textHandler.setText(TextHandler.getIncorrectItemPhrase());
                    } else {
                        textHandler.setText(result.getText());
                    }
                }


                // After any action, four inventory ids are checked together. When 20, 21, 22 and
                // 26 are all visible, they are hidden, id 27 is shown and the message below
                // appears. These are ids for inv.getItemById, not positions in inv_items.
                if (result.getAction() != null) {

                    result.getAction().exec();
                    if (inv.getItemById(20).isVisible() && inv.getItemById(21).isVisible() && inv.getItemById(22).isVisible() && inv.getItemById(26).isVisible()) {
                        inv.getItemById(20).hide();
                        inv.getItemById(21).hide();
                        inv.getItemById(22).hide();
                        inv.getItemById(26).hide();
                        inv.getItemById(27).show();
                        textHandler.setText("Hmm...all four pieces of paper I have fit to each other perfectly and form a sheet of paper");
                    }
                    // An action that sets flag 0 switches the current location to its on lights
                    // straight away. Other locations pick up flag 0 at the next location change,
                    // where lights are chosen again and applyTriggerStates runs.
                    if (result.getAction().hasTrueTrigger(0)) {
                        this.lights = currentLocation.getOnLights();
                    }

                }

                // -1 keeps the location's current point pack; any other value replaces it.
                if (result.getNewPointPack() != -1) {
                    currentLocation.setCurrentPointPack(result.getNewPointPack());
                }
                if (result.getTogo() != null) {

                    // Node 33 ends the game. The UI receives HANDLE_GAME_END, and OUTRO stops
                    // touch input and makes getDrawables skip the scene. The id is read from the
                    // current node, which by this point already equals the target.
                    if (currentLocation.getCurrentNode().getId() == 33) {
                        this.sendMessage(MessageHandler.HANDLE_GAME_END, null);
                        this.APP_STATE = APP_STATE_OUTRO;
                    }

                    // A target node that takes no input shows the back icon and hides the walk
                    // buttons, one that does the reverse. A result with no target shows the walk
                    // buttons.
                    if (result.getTogo().isProcessInput() == false) {
                        this.sendMessage(MessageHandler.HANDLE_SHOW_BACK_ICON, false);
                        this.sendMessage(MessageHandler.HANDLE_HIDE_FORWARD, false);
                    } else {
                        this.sendMessage(MessageHandler.HANDLE_HIDE_BACK_ICON, false);
                        this.sendMessage(MessageHandler.HANDLE_SHOW_FORWARD, false);
                    }
                } else {
                    this.sendMessage(MessageHandler.HANDLE_SHOW_FORWARD, false);
                }


            }
        }
    }


    /**
     * Empty; init creates and configures the camera itself.
     */
    public void initCamera() {

    }

    /**
     * Loads everything in one call, only after setCanInit(true), and setParameters must have run
     * first because its values go straight to the new camera. loadLogic must come before
     * assignObjectsToLocations, which fills the locations array that loadLogic creates.
     * loadObjects and the character loading must come first as well, because those models get
     * placed into the locations. loadSounds creates spm, which run and the last line here use.
     */
    public void init(GL10 gl) {
        if (canInit == true && inited == false) {
            // The camera starts at (-250, 160, 50), with an x rotation of -90 degrees given in
            // radians. processResult uses the same height, 160, on location changes.
            camera = new Camera(gl, new Point3D(-250f, 160f, 50f), new Point3D((float) Math.toRadians(-90), 0f, 0f));
            camera.setParameters(FOV, ratio, nearPlaneDist, farPlaneDist, width, height);

            loadSounds();
            loadTextures(gl);
            loadObjects();
            loadAnimations();
            loadInventory();
            loadLogic();
            assignObjectsToLocations();

            // Clears the shared last-texture marker in the Registry to -1 before the first frame
            // is drawn.
            Registry.set("lastTexture", -1);
            inited = true;
            // Loading is over, so the progress text is hidden and the state becomes IDLE; the
            // new-game branch below changes it to BUSY again.
            this.sendMessage(MessageHandler.HANDLE_HIDE_TEXT, null);
            this.APP_STATE = APP_STATE_IDLE;
            // A saved game is loaded at once and the walk buttons are shown, so no intro animation
            // plays.
            if (loadUponInit == true) {
                SaveLoadHandler.loadGame(this, this.getContext());
                this.sendMessage(MessageHandler.HANDLE_SHOW_FORWARD, false);
            } else {
                // New game: the camera starts at alpha 0 and animation 61 (loaded from
                // animation_devochka_intro) runs while BUSY. The state goes IDLE then BUSY within
                // this call, so touches stay blocked until run ends the animation and passes the
                // fresh Result to processResult.
                camera.setAlpha(0.0f);
                currentAnimation = animations.get(61);
                Result r = new Result();
                this.APP_STATE = APP_STATE_BUSY;
                afterAnimation = r;
            }


            // Music starts in both branches; run then takes over alternating sounds 1 and 2.
            spm.playSound(SoundPoolSoundManager.MUSIC1);
        }
    }


    // Re-applies object states of all locations according to the triggers already set.
    public void applyTriggerStates() {


        // Only flags that are true act here; a false flag restores nothing, so objects keep
        // whatever state loading or earlier calls gave them. Flag 0: counting addObject calls in
        // loadLocation3 from 0, objects 14 to 17 are the four switches, turned from -50 to 50
        // degrees. Object 10 (kamora_comp) is hidden and object 23 (comp_red) shown. The other
        // calls show the lamp-light object of each location that loads one, for example 25 and 26
        // in location 1 and 30 in location 14.
        if (triggers.get(0).get() == true) {
            locations[3].getObjectAt(14).setRotation(new Point3D(50, 0, 0));
            locations[3].getObjectAt(15).setRotation(new Point3D(50, 0, 0));
            locations[3].getObjectAt(16).setRotation(new Point3D(50, 0, 0));
            locations[3].getObjectAt(17).setRotation(new Point3D(50, 0, 0));
            locations[3].getObjectAt(10).setVisible(false);
            locations[3].getObjectAt(23).setVisible(true);
            locations[1].getObjectAt(25).setVisible(true);
            locations[1].getObjectAt(26).setVisible(true);
            locations[2].getObjectAt(41).setVisible(true);
            locations[2].getObjectAt(40).setVisible(true);
            locations[3].getObjectAt(26).setVisible(true);
            locations[4].getObjectAt(26).setVisible(true);
            locations[5].getObjectAt(34).setVisible(true);
            locations[6].getObjectAt(35).setVisible(true);
            locations[7].getObjectAt(19).setVisible(true);
            locations[8].getObjectAt(24).setVisible(true);
            locations[9].getObjectAt(14).setVisible(true);
            locations[10].getObjectAt(14).setVisible(true);
            locations[11].getObjectAt(15).setVisible(true);
            locations[14].getObjectAt(30).setVisible(true);

        }
        // Flag 24 replaces comp_red, object 23, with comp_green, object 24, in location 3. It is
        // checked after flag 0, so it wins when both are set.
        if (triggers.get(24).get() == true) {
            locations[3].getObjectAt(23).setVisible(false);
            locations[3].getObjectAt(24).setVisible(true);

        }
        // Object 20 of location 3 is the kamora_steklo model.
        if (triggers.get(2).get() == true) {
            locations[3].getObjectAt(20).setVisible(false);
        }
        // Object 6 of location 1 is the katalka. It moves from its loaded spot (828, 0, 19) to
        // (650, 0, -150), its rotation is cleared, and location 1 switches to point pack 1.
        if (triggers.get(3).get() == true) {

            locations[1].getObjectAt(6).setPosition(new Point3D(650f, 0f, -150f));
            locations[1].getObjectAt(6).setRotation(new Point3D(0, 0, 0));
            locations[1].setCurrentPointPack(1);

        }
        // Object 16 of location 2 is crd2_zamok. inv_items 1 is the topor model.
        if (triggers.get(5).get() == true) {
            locations[2].getObjectAt(16).setVisible(false);
            inv_items.get(1).setVisible(false);
        }
        // Object 21 of location 2 is crd2_shitok_up, lowered by 120. inv_items 3, the screwdriver
        // model, is hidden; flag 31 hides it too.
        if (triggers.get(8).get()) {
            locations[2].getObjectAt(21).setPosition(new Point3D(0f, -120f, 0f));
            inv_items.get(3).setVisible(false);
        }

        // inv_items 22 is added to the lists of both location 2 and location 14. This flag makes
        // it opaque and moves it to location 2 coordinates beside the x = -1398 panel pieces, away
        // from the spot loadLocation14 gives it.
        if (triggers.get(6).get() == true) {
            inv_items.get(22).setVisible(true);
            inv_items.get(22).setAlpha(1f);
            inv_items.get(22).setRotation(new Point3D(0f, 90f, 0f));
            inv_items.get(22).setPosition(new Point3D(-1399f, 151f, 79f));
        }
        // Flag 1 in location 4: object 18 (chars 1) is hidden and object 19 (chars 2) shown at
        // full alpha. inv_items 5 appears, and the three ceparat handles, objects 12 to 14, lose
        // their loaded 90, 180 and 270 degree turns.
        if (triggers.get(1).get() == true) {
            locations[4].getObjectAt(18).setVisible(false);
            locations[4].getObjectAt(19).setVisible(true);
            inv_items.get(5).setVisible(true);
            locations[4].getObjectAt(19).setAlpha(1f);
            locations[4].getObjectAt(12).setRotation(new Point3D(0f, 0f, 0f));
            locations[4].getObjectAt(13).setRotation(new Point3D(0f, 0f, 0f));
            locations[4].getObjectAt(14).setRotation(new Point3D(0f, 0f, 0f));
        }
        // inv_items 10 sits in the lists of both location 3 and location 7. Flag 11 is checked
        // after flag 29, so with both set the item ends up visible at the location 7 position
        // below.
        if (triggers.get(29).get() == true) {
            inv_items.get(10).setVisible(false);
        }
        if (triggers.get(11).get() == true) {
            inv_items.get(10).setVisible(true);
            inv_items.get(10).setAlpha(1f);
            inv_items.get(10).setRotation(new Point3D(0f, 180f, 0f));
            inv_items.get(10).setPosition(new Point3D(-508f, 100f, 1068f));
        }
        // Flag 12 in location 14: point pack 1 is selected, object 16 (herurg_steklo) and object
        // 15 (herurg_devochka) are hidden, and inv_items 0, the extenguisher model, is hidden.
        if (triggers.get(12).get() == true) {
            locations[14].setCurrentPointPack(1);
            locations[14].getDrawables().get(16).setVisible(false);
            locations[14].getDrawables().get(15).setVisible(false);
            inv_items.get(0).setVisible(false);
        }

        // Flag 13 in location 14: object 22 (herurg_rentgen) becomes opaque, object 20
        // (herurg_steklo_aparat) is moved, and object 18, the krisa model, goes to (1060, 0,
        // -363).
        if (triggers.get(13).get() == true) {

            locations[14].getDrawables().get(22).setAlpha(1f);
            locations[14].getDrawables().get(20).setPosition(new Point3D(0f, 0f, -120f));
            locations[14].getDrawables().get(18).setPosition(new Point3D(1060f, 0f, -363f));
        }
        // inv_items 14 is also in location 8's list. This moves it to location 14 coordinates and
        // shows it there.
        if (triggers.get(14).get() == true) {

            inv_items.get(14).setVisible(true);
            inv_items.get(14).setPosition(new Point3D(1307f, 92f, -423f));
            inv_items.get(14).setRotation(new Point3D(0f, -90f, -113f));
        }
        // Flag 15 returns the krisa, object 18 of location 14, to its loaded position (1545, 23,
        // -277), turned 180 degrees. Flag 16, checked next, hides it.
        if (triggers.get(15).get() == true) {

            locations[14].getDrawables().get(18).setPosition(new Point3D(1545f, 23f, -277f));
            locations[14].getDrawables().get(18).setRotation(new Point3D(0f, 180f, 0f));
        }

        if (triggers.get(16).get() == true) {

            locations[14].getDrawables().get(18).setVisible(false);

        }

        // Flags 17 to 23, 25 to 28, 30 and 31 each hide one inv_items entry wherever it is listed:
        // 17→15, 18→18, 19→17, 20→19, 21→20, 22→21, 23→8, 25→4, 26→6, 27→11, 28→9, 30→7, 31→3.
        if (triggers.get(17).get() == true) {

            inv_items.get(15).setVisible(false);
        }

        if (triggers.get(18).get() == true) {

            inv_items.get(18).setVisible(false);
        }

        if (triggers.get(19).get() == true) {

            inv_items.get(17).setVisible(false);
        }
        if (triggers.get(20).get() == true) {

            inv_items.get(19).setVisible(false);
        }
        if (triggers.get(21).get() == true) {

            inv_items.get(20).setVisible(false);
        }
        if (triggers.get(22).get() == true) {

            inv_items.get(21).setVisible(false);
        }
        if (triggers.get(23).get() == true) {

            inv_items.get(8).setVisible(false);
        }
        if (triggers.get(25).get() == true) {
            inv_items.get(4).setVisible(false);
        }
        if (triggers.get(26).get() == true) {
            inv_items.get(6).setVisible(false);
        }
        if (triggers.get(27).get() == true) {
            inv_items.get(11).setVisible(false);
        }
        if (triggers.get(28).get() == true) {
            inv_items.get(9).setVisible(false);
        }

        if (triggers.get(30).get() == true) {
            inv_items.get(7).setVisible(false);
        }
        if (triggers.get(31).get() == true) {
            inv_items.get(3).setVisible(false);
        }


    }


    /**
     * Runs first in init, so spm exists before run or the end of init play anything. The sound
     * manager is also published in the Registry as "SoundPool".
     */
    private void loadSounds() {
        this.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, context.getResources().getString(R.string.load_sounds));
        spm = new SoundPoolSoundManager(context);
        spm.init();
        Registry.set("SoundPool", spm);


    }

    /**
     * Entries 0 to 62 are fixed by the order below, and result animations, init (61) and
     * processResult (1) refer to them by position. Adding a line anywhere but the end shifts every
     * later index.
     */
    private void loadAnimations() {
        this.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "Loading animations");
        animations = new ArrayList<IAnimationLine>();
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_camera_fadeout));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_camera_fadein));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_schit));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_ceparat));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_take_light));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_move_katalka));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_jump_on_katalka));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_trigger_alarm));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_take_axe));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_axe_lock));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_screw_shit));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_camera_shit));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_take_screw));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_take_provod));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_camera_comp));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_take_shprits));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_edvard_cepi));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_camera_edvard_kreslo));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_edvard_shprits));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_morgue_yach21));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_morgue_yach22));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_morgue_yach23));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_morgue_yach24));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_morgue_yach33));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_camera_stol));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_take_pencil));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_take_card));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_camera_safe));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_open_safe));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_camera_proshivalka));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_proshivalka));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_take_key_ordin));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_rozetka));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_take_chainik));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_chainik));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_hot_chainik));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_coin));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_take_bumajka1));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_camera_bed));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_take_coin));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_take_banka));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_camera_podushka));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_take_bumajka2));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_take_bumajka3));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_camera_dev_kar));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_break_glass));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_take_kolovorot));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_kolovorot));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_activate_vzdr));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_release_krisa));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_sleep_krisa));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_camera_vzdr));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_vzdr_krisa));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_fuse_insert));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_take_bumajka4));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_open_lift));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_mon1));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_mon2));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_mon3));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_mon4));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_mon5));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_devochka_intro));
        animations.add(AnimationLoader.loadAnimation(context, this, R.raw.animation_medsestra));

    }

    /**
     * Generates 110 GL texture names in one call and fills slots 0 to 104 by index. Each slot
     * number is what BinLoader.loadModel receives later as a model's texture. Images with
     * transparency use GL_RGBA and the rest GL_RGB, and slots 2 and 12 load the same image.
     */
    public void loadTextures(GL10 gl) {
        textures = new int[110];
        this.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, context.getResources().getString(R.string.load_textures));
        gl.glGenTextures(textures.length, textures, 0);
        loadTexture(context, gl, 0, R.drawable.texture_coridor_floor, GL10.GL_RGB);
        loadTexture(context, gl, 1, R.drawable.texture_coridor_wall, GL10.GL_RGB);
        loadTexture(context, gl, 2, R.drawable.texture_coridor_window, GL10.GL_RGB);
        loadTexture(context, gl, 3, R.drawable.texture_door_morgue, GL10.GL_RGB);
        loadTexture(context, gl, 4, R.drawable.texture_kamora_comp, GL10.GL_RGB);
        loadTexture(context, gl, 5, R.drawable.texture_kamora_crap, GL10.GL_RGB);
        loadTexture(context, gl, 6, R.drawable.texture_kamora_poster, GL10.GL_RGB);
        loadTexture(context, gl, 7, R.drawable.texture_kamora_steklo, GL10.GL_RGBA);
        loadTexture(context, gl, 8, R.drawable.texture_kamora_stol, GL10.GL_RGB);
        loadTexture(context, gl, 9, R.drawable.texture_kamora_stul, GL10.GL_RGB);
        loadTexture(context, gl, 10, R.drawable.texture_electro_box, GL10.GL_RGBA);
        loadTexture(context, gl, 11, R.drawable.texture_rubilnik, GL10.GL_RGBA);
        loadTexture(context, gl, 12, R.drawable.texture_coridor_window, GL10.GL_RGB);
        loadTexture(context, gl, 13, R.drawable.texture_coridor2_window, GL10.GL_RGB);
        loadTexture(context, gl, 14, R.drawable.texture_door_lift, GL10.GL_RGB);
        loadTexture(context, gl, 15, R.drawable.texture_door_wood, GL10.GL_RGB);
        loadTexture(context, gl, 16, R.drawable.texture_katalka, GL10.GL_RGBA);
        loadTexture(context, gl, 17, R.drawable.texture_terapia_ceparat, GL10.GL_RGB);
        loadTexture(context, gl, 18, R.drawable.texture_door_kartser, GL10.GL_RGB);
        loadTexture(context, gl, 19, R.drawable.texture_terapia_chain, GL10.GL_RGBA);
        loadTexture(context, gl, 20, R.drawable.texture_terapia_ceparat_a, GL10.GL_RGBA);
        loadTexture(context, gl, 21, R.drawable.texture_camera_noise, GL10.GL_RGBA);
        loadTexture(context, gl, 22, R.drawable.texture_extenguisher, GL10.GL_RGB);
        loadTexture(context, gl, 23, R.drawable.texture_topor, GL10.GL_RGB);
        loadTexture(context, gl, 24, R.drawable.texture_shkaf, GL10.GL_RGB);
        loadTexture(context, gl, 25, R.drawable.texture_lighter, GL10.GL_RGB);
        loadTexture(context, gl, 26, R.drawable.texture_monitor_monitor, GL10.GL_RGB);
        loadTexture(context, gl, 27, R.drawable.texture_monitor_whiteboard, GL10.GL_RGB);
        loadTexture(context, gl, 28, R.drawable.texture_monitor_stol, GL10.GL_RGB);
        loadTexture(context, gl, 29, R.drawable.texture_fire_box, GL10.GL_RGBA);
        loadTexture(context, gl, 30, R.drawable.texture_morg_poster, GL10.GL_RGB);
        loadTexture(context, gl, 31, R.drawable.texture_morg_f_dwer, GL10.GL_RGB);
        loadTexture(context, gl, 32, R.drawable.texture_morg_freezer, GL10.GL_RGB);
        loadTexture(context, gl, 33, R.drawable.texture_morg_miasorap, GL10.GL_RGB);
        loadTexture(context, gl, 34, R.drawable.texture_morg_stol_inst, GL10.GL_RGB);
        loadTexture(context, gl, 35, R.drawable.texture_morg_stol_razd, GL10.GL_RGB);
        loadTexture(context, gl, 36, R.drawable.texture_morgue_blood, GL10.GL_RGBA);
        loadTexture(context, gl, 37, R.drawable.texture_lampa_her, GL10.GL_RGB);
        loadTexture(context, gl, 38, R.drawable.texture_trup, GL10.GL_RGB);
        loadTexture(context, gl, 39, R.drawable.texture_char_devochka, GL10.GL_RGB);
        loadTexture(context, gl, 40, R.drawable.texture_char_edvard, GL10.GL_RGB);
        loadTexture(context, gl, 41, R.drawable.texture_zamok, GL10.GL_RGBA);
        loadTexture(context, gl, 42, R.drawable.texture_chipsoparat, GL10.GL_RGB);
        loadTexture(context, gl, 43, R.drawable.texture_cooler, GL10.GL_RGBA);
        loadTexture(context, gl, 44, R.drawable.texture_musorka, GL10.GL_RGB);
        loadTexture(context, gl, 45, R.drawable.texture_lesnica, GL10.GL_RGB);
        loadTexture(context, gl, 46, R.drawable.texture_shitok, GL10.GL_RGB);
        loadTexture(context, gl, 47, R.drawable.texture_shitok_up, GL10.GL_RGB);
        loadTexture(context, gl, 48, R.drawable.texture_puzzle_lift_l, GL10.GL_RGBA);
        loadTexture(context, gl, 49, R.drawable.texture_puzzle_lift_t, GL10.GL_RGBA);
        loadTexture(context, gl, 50, R.drawable.texture_ordi_divan, GL10.GL_RGB);
        loadTexture(context, gl, 51, R.drawable.texture_ordi_stol, GL10.GL_RGB);
        loadTexture(context, gl, 52, R.drawable.texture_ordi_wall, GL10.GL_RGB);
        loadTexture(context, gl, 53, R.drawable.texture_wood_floor, GL10.GL_RGB);
        loadTexture(context, gl, 54, R.drawable.texture_doc_kreslo, GL10.GL_RGB);
        loadTexture(context, gl, 55, R.drawable.texture_doc_stol, GL10.GL_RGB);
        loadTexture(context, gl, 56, R.drawable.texture_doc_wall, GL10.GL_RGB);
        loadTexture(context, gl, 57, R.drawable.texture_podushka, GL10.GL_RGB);
        loadTexture(context, gl, 58, R.drawable.texture_krovat, GL10.GL_RGB);
        loadTexture(context, gl, 59, R.drawable.texture_electroparat, GL10.GL_RGB);
        loadTexture(context, gl, 60, R.drawable.texture_matrac, GL10.GL_RGB);
        loadTexture(context, gl, 61, R.drawable.texture_shprits, GL10.GL_RGB);
        loadTexture(context, gl, 62, R.drawable.texture_herurg_stol, GL10.GL_RGB);
        loadTexture(context, gl, 63, R.drawable.texture_herurg_app1, GL10.GL_RGB);
        loadTexture(context, gl, 64, R.drawable.texture_herurg_app2, GL10.GL_RGB);
        loadTexture(context, gl, 65, R.drawable.texture_herurg_portal, GL10.GL_RGB);
        loadTexture(context, gl, 66, R.drawable.texture_herurg_arka, GL10.GL_RGB);
        loadTexture(context, gl, 67, R.drawable.texture_pismena1, GL10.GL_RGBA);
        loadTexture(context, gl, 68, R.drawable.texture_pismena2, GL10.GL_RGBA);
        loadTexture(context, gl, 69, R.drawable.texture_pismena3, GL10.GL_RGBA);
        loadTexture(context, gl, 70, R.drawable.texture_kolovorot, GL10.GL_RGB);
        loadTexture(context, gl, 71, R.drawable.texture_karandash, GL10.GL_RGB);
        loadTexture(context, gl, 72, R.drawable.texture_safe, GL10.GL_RGB);
        loadTexture(context, gl, 73, R.drawable.texture_card, GL10.GL_RGB);
        loadTexture(context, gl, 74, R.drawable.texture_necro, GL10.GL_RGB);
        loadTexture(context, gl, 75, R.drawable.texture_doc_whitebrd, GL10.GL_RGB);
        loadTexture(context, gl, 76, R.drawable.texture_skalpel, GL10.GL_RGB);
        loadTexture(context, gl, 77, R.drawable.texture_delo, GL10.GL_RGB);
        loadTexture(context, gl, 78, R.drawable.texture_doctor, GL10.GL_RGBA);
        loadTexture(context, gl, 79, R.drawable.texture_proshivalka, GL10.GL_RGB);
        loadTexture(context, gl, 80, R.drawable.texture_rozetka, GL10.GL_RGB);
        loadTexture(context, gl, 81, R.drawable.texture_coin, GL10.GL_RGB);
        loadTexture(context, gl, 82, R.drawable.texture_chipsi, GL10.GL_RGB);
        loadTexture(context, gl, 83, R.drawable.texture_bumajka, GL10.GL_RGBA);
        loadTexture(context, gl, 84, R.drawable.texture_banka_1, GL10.GL_RGB);
        loadTexture(context, gl, 85, R.drawable.texture_karcar_wall, GL10.GL_RGB);
        loadTexture(context, gl, 86, R.drawable.texture_krisa, GL10.GL_RGB);
        loadTexture(context, gl, 87, R.drawable.texture_norka, GL10.GL_RGBA);
        loadTexture(context, gl, 88, R.drawable.texture_krisa_skelet, GL10.GL_RGB);
        loadTexture(context, gl, 89, R.drawable.texture_color1, GL10.GL_RGBA);
        loadTexture(context, gl, 90, R.drawable.texture_color2, GL10.GL_RGBA);
        loadTexture(context, gl, 91, R.drawable.texture_predohran, GL10.GL_RGB);
        loadTexture(context, gl, 92, R.drawable.texture_kamora_comp_red, GL10.GL_RGB);
        loadTexture(context, gl, 93, R.drawable.texture_kamora_comp_green, GL10.GL_RGB);
        loadTexture(context, gl, 94, R.drawable.texture_all_kamera, GL10.GL_RGB);
        loadTexture(context, gl, 95, R.drawable.texture_kamera1, GL10.GL_RGBA);
        loadTexture(context, gl, 96, R.drawable.texture_kamera2, GL10.GL_RGBA);
        loadTexture(context, gl, 97, R.drawable.texture_kamera3, GL10.GL_RGBA);
        loadTexture(context, gl, 98, R.drawable.texture_kamera4, GL10.GL_RGBA);
        loadTexture(context, gl, 99, R.drawable.texture_kamera5, GL10.GL_RGBA);
        loadTexture(context, gl, 100, R.drawable.texture_lampa, GL10.GL_RGB);
        loadTexture(context, gl, 101, R.drawable.texture_lampa_light, GL10.GL_RGBA);
        loadTexture(context, gl, 102, R.drawable.texture_govnico, GL10.GL_RGBA);
        loadTexture(context, gl, 103, R.drawable.texture_tablichki, GL10.GL_RGB);
        loadTexture(context, gl, 104, R.drawable.texture_nurse, GL10.GL_RGBA);

        // The slot array is published so code outside this class can look textures up by slot.
        Registry.set("textures", textures);

    }

    /**
     * Takes the context's Inventory, gives it a back link to this logic and publishes it in the
     * Registry as "inventory".
     */
    private void loadInventory() {
        this.inv = context.getInventory();
        inv.setLogic(this);
        Registry.set("inventory", inv);

    }

    /**
     * LogicLoader returns the locations array. loadLocation1 to loadLocation14 fill positions 1 to
     * 14, and a new game starts in location 1 at its node 0.
     */
    private void loadLogic() {
        this.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, context.getResources().getString(R.string.load_logic));

        locations = LogicLoader.loadLogic(context, this, R.raw.log);
        currentLocation = locations[1];
        currentLocation.setCurrentNode(currentLocation.getNodeAt(0));

        // Flag 0 picks the on or off light set, as processResult does on each location change.
        // triggers starts empty in the constructor, so flag 0 has to be in the list by this line,
        // through addTrigger or setTriggers.
        if (triggers.get(0).get() == true) {
            this.lights = currentLocation.getOnLights();
        } else {
            this.lights = currentLocation.getOffLights();
        }


    }

    /**
     * The list position is the inventory index used by applyTriggerStates, getInvObjectByIndex and
     * animations with type "inv". Indices 17, 19, 20 and 21 each load their own copy of the same
     * paper model, so each can be placed and hidden separately.
     */
    private void loadObjects() {
        this.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "Loading objects");


        inv_items.add(BinLoader.loadModel(context, R.raw.inventory_extenguisher, 22));
        inv_items.add(BinLoader.loadModel(context, R.raw.inventory_topor, 23));
        inv_items.add(BinLoader.loadModel(context, R.raw.inventory_light, 25));
        inv_items.add(BinLoader.loadModel(context, R.raw.inventory_screwdriver, -1));
        inv_items.add(BinLoader.loadModel(context, R.raw.inventory_card, 73));
        inv_items.add(BinLoader.loadModel(context, R.raw.inventory_key_herurg, -1));
        inv_items.add(BinLoader.loadModel(context, R.raw.inventory_shprits, 61));
        inv_items.add(BinLoader.loadModel(context, R.raw.inventory_teapot, -1));
        inv_items.add(BinLoader.loadModel(context, R.raw.inventory_kolovorot, 70));
        inv_items.add(BinLoader.loadModel(context, R.raw.inventory_key_ordin, -1));
        inv_items.add(BinLoader.loadModel(context, R.raw.inventory_provod, -1));
        inv_items.add(BinLoader.loadModel(context, R.raw.inventory_pencil, 71));
        inv_items.add(BinLoader.loadModel(context, R.raw.inventory_skalpel, 76));
        inv_items.add(BinLoader.loadModel(context, R.raw.inventory_delo, 77));
        inv_items.add(BinLoader.loadModel(context, R.raw.inventory_vzdr_key, -1));
        inv_items.add(BinLoader.loadModel(context, R.raw.inventory_coin, 81));
        inv_items.add(BinLoader.loadModel(context, R.raw.inventory_chipsi, 82));
        inv_items.add(BinLoader.loadModel(context, R.raw.inventory_bumajka, 83, true));
        inv_items.add(BinLoader.loadModel(context, R.raw.inventory_banka_1, 84));
        inv_items.add(BinLoader.loadModel(context, R.raw.inventory_bumajka, 83, true));
        inv_items.add(BinLoader.loadModel(context, R.raw.inventory_bumajka, 83, true));
        inv_items.add(BinLoader.loadModel(context, R.raw.inventory_bumajka, 83, true));

        // Index 22. It is added to the lists of both location 2 and location 14; loadLocation14
        // and flag 6 each give it a position.
        inv_items.add(BinLoader.loadModel(context, R.raw.inventory_predohranitel, 91));

    }

    /**
     * Characters load first because loadLocation1 and loadLocation4 place chars entries. The order
     * of addObject calls inside each loadLocationN fixes the object indices that
     * applyTriggerStates, processResult and animations use.
     */
    private void assignObjectsToLocations() {
        loadCharacters();
        loadLocation1();
        loadLocation2();
        loadLocation3();
        loadLocation4();
        loadLocation5();
        loadLocation6();
        loadLocation7();
        loadLocation8();
        loadLocation9();
        loadLocation10();
        loadLocation11();
        loadLocation12();
        loadLocation13();
        loadLocation14();
    }

    /**
     * Two characters share texture slot 40, and chars 1 and 2 are both placed in location 4, where
     * flag 1 swaps between them.
     */
    private void loadCharacters() {
        this.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "Loading characters");

        chars.add(BinLoader.loadModel(context, R.raw.char_devochka, 39));
        chars.add(BinLoader.loadModel(context, R.raw.char_edvard_cepi, 40));
        chars.add(BinLoader.loadModel(context, R.raw.char_edvard_kreslo, 40));
    }

    /**
     * Counting addObject calls from 0: 6 is the katalka, 20 the camera model, 21 and 22 the lamps,
     * 25 and 26 their lights, and 27 chars 0. applyTriggerStates and flag 3 depend on these
     * positions.
     */
    private void loadLocation1() {
        this.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "Loading location 1");
        locations[1].addObject(BinLoader.loadModel(context, R.raw.crd1_top, -1));
        locations[1].addObject(BinLoader.loadModel(context, R.raw.crd1_floor, 0));
        locations[1].addObject(BinLoader.loadModel(context, R.raw.crd1_wall1, 1));
        locations[1].addObject(BinLoader.loadModel(context, R.raw.crd1_wall2, 1));
        locations[1].addObject(BinLoader.loadModel(context, R.raw.crd1_wall3, 1));
        locations[1].addObject(BinLoader.loadModel(context, R.raw.crd1_wall4, 1));
        // A true fourth argument is passed here and for some other models; this class reads
        // nothing from it.
        ObjDrawable katalka = BinLoader.loadModel(context, R.raw.all_katalka, 16, true);
        katalka.setPosition(new Point3D(828f, 0f, 19f));
        katalka.setRotation(new Point3D(0f, 8f, 0f));
        locations[1].addObject(katalka);
        ObjDrawable window_koridor_1 = BinLoader.loadModel(context, R.raw.all_window_large, 12);
        window_koridor_1.setPosition(new Point3D(-700f, 0f, 100f));
        locations[1].addObject(window_koridor_1);
        ObjDrawable dver_to_korid = BinLoader.loadModel(context, R.raw.all_dver_large, 3);
        dver_to_korid.setPosition(new Point3D(-1000f, 0f, -50f));
        dver_to_korid.setRotation(new Point3D(0f, 90f, 0f));
        locations[1].addObject(dver_to_korid);
        ObjDrawable dver_to_palata = BinLoader.loadModel(context, R.raw.all_dver_small, 3);
        dver_to_palata.setPosition(new Point3D(-750f, 0f, -200f));
        locations[1].addObject(dver_to_palata);
        dver_to_palata = BinLoader.loadModel(context, R.raw.all_dver_small, 3);
        dver_to_palata.setPosition(new Point3D(-350f, 0f, -200f));
        locations[1].addObject(dver_to_palata);
        dver_to_palata = BinLoader.loadModel(context, R.raw.all_dver_small, 3);
        dver_to_palata.setPosition(new Point3D(50f, 0f, -200f));
        locations[1].addObject(dver_to_palata);
        dver_to_palata = BinLoader.loadModel(context, R.raw.all_dver_small, 3);
        dver_to_palata.setPosition(new Point3D(450f, 0f, -200f));
        locations[1].addObject(dver_to_palata);
        dver_to_palata = BinLoader.loadModel(context, R.raw.all_dver_small, 3);
        dver_to_palata.setPosition(new Point3D(850f, 0f, -200f));
        locations[1].addObject(dver_to_palata);

        dver_to_korid = BinLoader.loadModel(context, R.raw.all_dver_large, 3);
        dver_to_korid.setPosition(new Point3D(999f, 0f, -50f));
        dver_to_korid.setRotation(new Point3D(0f, -90f, 0f));
        locations[1].addObject(dver_to_korid);

        dver_to_palata = BinLoader.loadModel(context, R.raw.all_dver_small, 18);
        dver_to_palata.setPosition(new Point3D(-250f, 0f, 100f));
        dver_to_palata.setRotation(new Point3D(0, 180f, 0f));
        locations[1].addObject(dver_to_palata);

        dver_to_palata = BinLoader.loadModel(context, R.raw.all_dver_small, 18);
        dver_to_palata.setPosition(new Point3D(50f, 0f, 100f));
        dver_to_palata.setRotation(new Point3D(0, 180f, 0f));
        locations[1].addObject(dver_to_palata);

        dver_to_palata = BinLoader.loadModel(context, R.raw.all_dver_small, 18);
        dver_to_palata.setPosition(new Point3D(350f, 0f, 100f));
        dver_to_palata.setRotation(new Point3D(0, 180f, 0f));
        locations[1].addObject(dver_to_palata);

        dver_to_palata = BinLoader.loadModel(context, R.raw.all_dver_small, 18);
        dver_to_palata.setPosition(new Point3D(650f, 0f, 100f));
        dver_to_palata.setRotation(new Point3D(0, 180f, 0f));
        locations[1].addObject(dver_to_palata);

        ObjDrawable fire_box = BinLoader.loadModel(context, R.raw.crd1_firebox, 29);
        fire_box.setNeedsAlpha(true);
        locations[1].addObject(fire_box);

        ObjDrawable camera = BinLoader.loadModel(context, R.raw.all_kamera, 94);
        camera.setPosition(new Point3D(-950f, 0f, -50f));
        camera.setRotation(new Point3D(0, -80f, 0f));
        locations[1].addObject(camera);

        ObjDrawable lampa = BinLoader.loadModel(context, R.raw.all_lampa, 100);
        lampa.setPosition(new Point3D(-400f, 0f, -50f));
        locations[1].addObject(lampa);

        lampa = BinLoader.loadModel(context, R.raw.all_lampa, 100);
        lampa.setPosition(new Point3D(400f, 0f, -50f));
        locations[1].addObject(lampa);
        ObjDrawable papers = BinLoader.loadModel(context, R.raw.all_blood, 102);
        papers.setPosition(new Point3D(0f, 1f, -50f));
        papers.setNeedsAlpha(true);
        locations[1].addObject(papers);

        ObjDrawable doc = BinLoader.loadModel(context, R.raw.crd1_tablich, 103);
        locations[1].addObject(doc);

        // Both blend factors are GL_ONE, so the light model is added to what is already drawn
        // (additive blending). It stays hidden until flag 0 is set.
        ObjDrawable lampa_light = BinLoader.loadModel(context, R.raw.all_lampa_light, 101, true);
        lampa_light.setPosition(new Point3D(400f, 0f, -50f));
        lampa_light.setBlend1(GL10.GL_ONE);
        lampa_light.setBlend2(GL10.GL_ONE);
        lampa_light.setVisible(false);
        locations[1].addObject(lampa_light);
        lampa_light = BinLoader.loadModel(context, R.raw.all_lampa_light, 101, true);
        lampa_light.setPosition(new Point3D(-400f, 0f, -50f));
        lampa_light.setBlend1(GL10.GL_ONE);
        lampa_light.setBlend2(GL10.GL_ONE);
        lampa_light.setVisible(false);
        locations[1].addObject(lampa_light);

        // chars 0 is added at alpha 0, so it does not show until an animation or other code raises
        // its alpha.
        locations[1].addObject(chars.get(0));
        chars.get(0).setPosition(new Point3D(-250f, 0f, -50f));
        chars.get(0).setRotation(new Point3D(0f, 90f, 0f));
        chars.get(0).setAlpha(0f);


    }

    /**
     * Counting addObject calls from 0: 16 is the lock, 21 shitok_up, 23 to 31 the nine panel
     * pieces, 32 to 34 inv_items 16, 17 and 22, and 40 and 41 the lamp lights.
     */
    private void loadLocation2() {
        this.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "Loading location 2");
        locations[2].addObject(BinLoader.loadModel(context, R.raw.crd2_floor, -1));
        locations[2].addObject(BinLoader.loadModel(context, R.raw.crd2_top, -1));
        locations[2].addObject(BinLoader.loadModel(context, R.raw.crd2_wall1, 1));
        locations[2].addObject(BinLoader.loadModel(context, R.raw.crd2_wall2, 1));
        locations[2].addObject(BinLoader.loadModel(context, R.raw.crd2_wall3, 1));
        locations[2].addObject(BinLoader.loadModel(context, R.raw.crd2_wall4, 1));
        locations[2].addObject(BinLoader.loadModel(context, R.raw.crd2_wall5, 1));
        locations[2].addObject(BinLoader.loadModel(context, R.raw.crd2_wall6, 1));

        ObjDrawable dver_to_korid = BinLoader.loadModel(context, R.raw.all_dver_large, 3);
        dver_to_korid.setPosition(new Point3D(-1100f, 0f, -100f));
        dver_to_korid.setRotation(new Point3D(0f, -90f, 0f));
        locations[2].addObject(dver_to_korid);

        dver_to_korid = BinLoader.loadModel(context, R.raw.all_dver_large, 3);
        dver_to_korid.setPosition(new Point3D(-1250f, 0f, -600f));
        locations[2].addObject(dver_to_korid);

        dver_to_korid = BinLoader.loadModel(context, R.raw.all_dver_large, 14);
        dver_to_korid.setPosition(new Point3D(-1400f, 0f, -100f));
        dver_to_korid.setRotation(new Point3D(0f, 90f, 0f));
        locations[2].addObject(dver_to_korid);

        ObjDrawable dver_to_palata = BinLoader.loadModel(context, R.raw.all_dver_small, 15);
        dver_to_palata.setPosition(new Point3D(-1400f, 0f, -350f));
        dver_to_palata.setRotation(new Point3D(0f, 90f, 0f));
        locations[2].addObject(dver_to_palata);

        dver_to_palata = BinLoader.loadModel(context, R.raw.all_dver_small, 15);
        dver_to_palata.setPosition(new Point3D(-1250f, 0f, 898f));
        dver_to_palata.setRotation(new Point3D(0f, 180f, 0f));
        locations[2].addObject(dver_to_palata);

        dver_to_palata = BinLoader.loadModel(context, R.raw.all_dver_small, 15);
        dver_to_palata.setPosition(new Point3D(-1100f, 0f, 650f));
        dver_to_palata.setRotation(new Point3D(0f, -90f, 0f));
        locations[2].addObject(dver_to_palata);

        dver_to_palata = BinLoader.loadModel(context, R.raw.all_dver_small, 15);
        dver_to_palata.setPosition(new Point3D(-1100f, 0f, 350f));
        dver_to_palata.setRotation(new Point3D(0f, -90f, 0f));
        locations[2].addObject(dver_to_palata);


        ObjDrawable window_koridor_1 = BinLoader.loadModel(context, R.raw.all_window_large, 13);
        window_koridor_1.setPosition(new Point3D(-1700f, 0f, 500f));
        window_koridor_1.setRotation(new Point3D(0f, -90f, 0f));
        locations[2].addObject(window_koridor_1);

        ObjDrawable lock = BinLoader.loadModel(context, R.raw.crd2_zamok, 41);
        lock.setNeedsAlpha(true);
        locations[2].addObject(lock);

        locations[2].addObject(BinLoader.loadModel(context, R.raw.crd2_chipsoparat, 42));

        ObjDrawable cooler = BinLoader.loadModel(context, R.raw.crd2_cooler, 43);
        cooler.setNeedsAlpha(true);
        locations[2].addObject(cooler);

        locations[2].addObject(BinLoader.loadModel(context, R.raw.crd2_musorka, 44));

        locations[2].addObject(BinLoader.loadModel(context, R.raw.crd2_lesnica, 45));

        locations[2].addObject(BinLoader.loadModel(context, R.raw.crd2_shitok_up, 47));
        locations[2].addObject(BinLoader.loadModel(context, R.raw.crd2_shitok, 46));

        // Nine pieces at x -1398 form a 3 by 3 grid: rows at y 165, 151.5 and 138, columns at z
        // 135, 120.5 and 106. They alternate between texture slots 48 and 49 in the pattern set
        // below.
        ObjDrawable krutelka = BinLoader.loadModel(context, R.raw.crd2_it_part, 48);

        krutelka.setNeedsAlpha(true);
        krutelka.setPosition(new Point3D(-1398f, 165f, 135f));
        locations[2].addObject(krutelka);

        krutelka = BinLoader.loadModel(context, R.raw.crd2_it_part, 49);

        krutelka.setNeedsAlpha(true);
        krutelka.setPosition(new Point3D(-1398f, 165f, 120.5f));
        locations[2].addObject(krutelka);

        krutelka = BinLoader.loadModel(context, R.raw.crd2_it_part, 48);

        krutelka.setNeedsAlpha(true);
        krutelka.setPosition(new Point3D(-1398f, 165f, 106f));
        locations[2].addObject(krutelka);

        krutelka = BinLoader.loadModel(context, R.raw.crd2_it_part, 48);

        krutelka.setNeedsAlpha(true);
        krutelka.setPosition(new Point3D(-1398f, 151.5f, 135f));
        locations[2].addObject(krutelka);

        krutelka = BinLoader.loadModel(context, R.raw.crd2_it_part, 49);

        krutelka.setNeedsAlpha(true);
        krutelka.setPosition(new Point3D(-1398f, 151.5f, 120.5f));
        locations[2].addObject(krutelka);

        krutelka = BinLoader.loadModel(context, R.raw.crd2_it_part, 49);

        krutelka.setNeedsAlpha(true);
        krutelka.setPosition(new Point3D(-1398f, 151.5f, 106f));
        locations[2].addObject(krutelka);

        krutelka = BinLoader.loadModel(context, R.raw.crd2_it_part, 48);

        krutelka.setNeedsAlpha(true);
        krutelka.setPosition(new Point3D(-1398f, 138f, 135f));
        locations[2].addObject(krutelka);

        krutelka = BinLoader.loadModel(context, R.raw.crd2_it_part, 48);

        krutelka.setNeedsAlpha(true);
        krutelka.setPosition(new Point3D(-1398f, 138f, 120.5f));
        locations[2].addObject(krutelka);

        krutelka = BinLoader.loadModel(context, R.raw.crd2_it_part, 48);

        krutelka.setNeedsAlpha(true);
        krutelka.setPosition(new Point3D(-1398f, 138f, 106f));
        locations[2].addObject(krutelka);


        // inv_items 16 and 17 are positioned and shown here. They are the same objects the
        // inventory list holds, so flags that hide them affect this location.
        locations[2].addObject(inv_items.get(16));
        this.inv_items.get(16).setPosition(new Point3D(-1550f, 30f, 860f));
        inv_items.get(16).setRotation(new Point3D(-90f, 0f, 0f));
        this.inv_items.get(16).setVisible(true);


        locations[2].addObject(inv_items.get(17));
        this.inv_items.get(17).setPosition(new Point3D(-1653f, 8f, 550f));
        this.inv_items.get(17).setRotation(new Point3D(0f, 0f, -60f));
        this.inv_items.get(17).setVisible(true);
        // inv_items 22 is added without a position; loadLocation14 sets one later, and flag 6 can
        // move it back to this location's coordinates.
        locations[2].addObject(inv_items.get(22));

        locations[2].addObject(BinLoader.loadModel(context, R.raw.crd2_lift, -1));

        ObjDrawable skameika = BinLoader.loadModel(context, R.raw.all_skameika, 58);
        skameika.setPosition(new Point3D(-1680f, 0f, 680f));
        skameika.setRotation(new Point3D(0f, 0f, 0f));
        locations[2].addObject(skameika);

        ObjDrawable lampa = BinLoader.loadModel(context, R.raw.all_lampa, 100);
        lampa.setPosition(new Point3D(-1250f, 0f, -200f));
        locations[2].addObject(lampa);


        lampa = BinLoader.loadModel(context, R.raw.all_lampa, 100);
        lampa.setPosition(new Point3D(-1400f, 0f, 500f));
        locations[2].addObject(lampa);
        ObjDrawable papers = BinLoader.loadModel(context, R.raw.all_blood, 102);
        papers.setPosition(new Point3D(-1600f, 1f, 500f));
        papers.setRotation(new Point3D(0, 90f, 0f));
        papers.setNeedsAlpha(true);
        locations[2].addObject(papers);

        ObjDrawable lampa_light = BinLoader.loadModel(context, R.raw.all_lampa_light, 101, true);
        lampa_light.setPosition(new Point3D(-1250f, 0f, -200f));
        lampa_light.setBlend1(GL10.GL_ONE);
        lampa_light.setBlend2(GL10.GL_ONE);
        lampa_light.setVisible(false);
        locations[2].addObject(lampa_light);
        lampa_light = BinLoader.loadModel(context, R.raw.all_lampa_light, 101, true);
        lampa_light.setPosition(new Point3D(-1400f, 0f, 500f));
        lampa_light.setBlend1(GL10.GL_ONE);
        lampa_light.setBlend2(GL10.GL_ONE);
        lampa_light.setVisible(false);
        locations[2].addObject(lampa_light);
    }

    /**
     * Counting addObject calls from 0: 10 is kamora_comp, 13 the door, 14 to 17 the switches, 20
     * the steklo model, 23 comp_red, 24 comp_green and 26 the lamp light. Flags 0, 2 and 24
     * address these positions.
     */
    private void loadLocation3() {
        this.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "Loading location 3");
        locations[3].addObject(BinLoader.loadModel(context, R.raw.kamora_wall1, 1));
        locations[3].addObject(BinLoader.loadModel(context, R.raw.kamora_wall2, 1));
        locations[3].addObject(BinLoader.loadModel(context, R.raw.kamora_wall3, 1));
        locations[3].addObject(BinLoader.loadModel(context, R.raw.kamora_wall4, 1));

        locations[3].addObject(BinLoader.loadModel(context, R.raw.kamora_top, -1));
        locations[3].addObject(BinLoader.loadModel(context, R.raw.kamora_floor, -1));

        locations[3].addObject(BinLoader.loadModel(context, R.raw.kamora_shkap, -1));

        ObjDrawable stol = BinLoader.loadModel(context, R.raw.all_stol_d, 8);
        stol.setPosition(new Point3D(-1750f, 0f, -450f));
        stol.setRotation(new Point3D(0f, 90f, 0f));
        locations[3].addObject(stol);

        ObjDrawable stul = BinLoader.loadModel(context, R.raw.all_stul_d, 9);
        stul.setPosition(new Point3D(-1640f, 0f, -540f));
        stul.setRotation(new Point3D(0f, 120f, 0f));
        locations[3].addObject(stul);

        locations[3].addObject(BinLoader.loadModel(context, R.raw.kamora_shit, 10, true));
        locations[3].addObject(BinLoader.loadModel(context, R.raw.kamora_comp, 4));
        locations[3].addObject(BinLoader.loadModel(context, R.raw.kamora_poster, 6));
        locations[3].addObject(BinLoader.loadModel(context, R.raw.kamora_crap, 5));


        ObjDrawable dver_to_palata = BinLoader.loadModel(context, R.raw.all_dver_small_inner, 15);
        dver_to_palata.setPosition(new Point3D(-1500f, 0f, -350f));
        dver_to_palata.setRotation(new Point3D(0f, -90f, 0f));
        locations[3].addObject(dver_to_palata);
        // The switches start turned -50 degrees in x; flag 0 in applyTriggerStates sets them to
        // 50.
        ObjDrawable switch1 = BinLoader.loadModel(context, R.raw.kamora_rubilnik, 11, true);
        switch1.setPosition(new Point3D(-1621f, 145f, -215f));
        switch1.setRotation(new Point3D(-50f, 0f, 0f));
        locations[3].addObject(switch1);
        ObjDrawable switch2 = BinLoader.loadModel(context, R.raw.kamora_rubilnik, 11, true);
        switch2.setPosition(new Point3D(-1641f, 145f, -215f));
        switch2.setRotation(new Point3D(-50f, 0f, 0f));
        locations[3].addObject(switch2);
        ObjDrawable switch3 = BinLoader.loadModel(context, R.raw.kamora_rubilnik, 11, true);
        switch3.setPosition(new Point3D(-1661f, 145f, -215f));
        switch3.setRotation(new Point3D(-50f, 0f, 0f));
        locations[3].addObject(switch3);
        ObjDrawable switch4 = BinLoader.loadModel(context, R.raw.kamora_rubilnik, 11, true);
        switch4.setPosition(new Point3D(-1681f, 145f, -215f));
        switch4.setRotation(new Point3D(-50f, 0f, 0f));
        locations[3].addObject(switch4);

        locations[3].addObject(inv_items.get(0));
        this.inv_items.get(0).setPosition(new Point3D(-1550f, 125f, -580f));
        this.inv_items.get(0).setVisible(true);
        locations[3].addObject(inv_items.get(1));
        this.inv_items.get(1).setPosition(new Point3D(-1517f, 133f, -580f));
        this.inv_items.get(1).setRotation(new Point3D(160f, 0f, 0f));
        this.inv_items.get(1).setVisible(true);
        locations[3].addObject(BinLoader.loadModel(context, R.raw.kamora_steklo, 7, true));
        this.inv_items.get(3).setPosition(new Point3D(-1740f, 108f, -400f));
        this.inv_items.get(3).setVisible(true);
        locations[3].addObject(inv_items.get(3));

        // inv_items 10 is shown here on the floor (y 0) and also added to location 7's list, so
        // both locations show the same object at one position.
        this.inv_items.get(10).setPosition(new Point3D(-1740f, 0f, -400f));
        this.inv_items.get(10).setVisible(true);
        locations[3].addObject(inv_items.get(10));

        // Two more copies of the kamora_comp model use texture slots 92 and 93 and start hidden;
        // flag 0 shows the first and flag 24 swaps it for the second.
        ObjDrawable comp_red = BinLoader.loadModel(context, R.raw.kamora_comp, 92);
        comp_red.setVisible(false);
        locations[3].addObject(comp_red);
        ObjDrawable comp_green = BinLoader.loadModel(context, R.raw.kamora_comp, 93);
        comp_green.setVisible(false);
        locations[3].addObject(comp_green);

        ObjDrawable lampa = BinLoader.loadModel(context, R.raw.all_lampa, 100);
        lampa.setPosition(new Point3D(-1650f, 0, -400f));
        locations[3].addObject(lampa);

        ObjDrawable lampa_light = BinLoader.loadModel(context, R.raw.all_lampa_light, 101, true);
        lampa_light.setPosition(new Point3D(-1650f, 0f, -400f));
        lampa_light.setBlend1(GL10.GL_ONE);
        lampa_light.setBlend2(GL10.GL_ONE);
        lampa_light.setVisible(false);
        locations[3].addObject(lampa_light);

    }

    /**
     * Counting addObject calls from 0: 12 to 14 are the three ceparat handles, 18 and 19 chars 1
     * and 2, 23 inv_items 5 and 26 the lamp light; flag 1 and flag 0 act on these.
     */
    private void loadLocation4() {
        this.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "Loading location 4");
        locations[4].addObject(BinLoader.loadModel(context, R.raw.terapia_wall1, 1));
        locations[4].addObject(BinLoader.loadModel(context, R.raw.terapia_wall2, 1));
        locations[4].addObject(BinLoader.loadModel(context, R.raw.terapia_wall3, 1));
        locations[4].addObject(BinLoader.loadModel(context, R.raw.terapia_wall4, 1));

        locations[4].addObject(BinLoader.loadModel(context, R.raw.terapia_top, -1));
        locations[4].addObject(BinLoader.loadModel(context, R.raw.terapia_floor, 0));
        locations[4].addObject(BinLoader.loadModel(context, R.raw.terapia_ceparat, 17));


        ObjDrawable dver_to_palata = BinLoader.loadModel(context, R.raw.all_dver_small_inner, 18);
        dver_to_palata.setPosition(new Point3D(650f, 0f, 200f));
        locations[4].addObject(dver_to_palata);

        locations[4].addObject(BinLoader.loadModel(context, R.raw.terapia_truba, 17));

        ObjDrawable chain = BinLoader.loadModel(context, R.raw.terapia_chain, 19, true);
        chain.setPosition(new Point3D(975f, -40f, 230f));
        chain.setRotation(new Point3D(0f, 180f, 0f));
        locations[4].addObject(chain);
        chain = BinLoader.loadModel(context, R.raw.terapia_chain, 19, true);
        chain.setPosition(new Point3D(975f, -40f, 250f));
        chain.setRotation(new Point3D(0f, 180f, 0f));
        locations[4].addObject(chain);
        chain = BinLoader.loadModel(context, R.raw.terapia_chain, 19, true);
        chain.setPosition(new Point3D(975f, -40f, 270f));
        chain.setRotation(new Point3D(0f, 180f, 0f));
        locations[4].addObject(chain);

        // The three handles start at x rotations of 90, 180 and 270 degrees; flag 1 resets all
        // three to 0.
        ObjDrawable krutelka = BinLoader.loadModel(context, R.raw.terapia_ceparat_krut, 20, true);
        krutelka.setPosition(new Point3D(953f, 85.5f, 220.5f));
        krutelka.setRotation(new Point3D(90f, 0f, 0f));
        locations[4].addObject(krutelka);

        krutelka = BinLoader.loadModel(context, R.raw.terapia_ceparat_krut, 20, true);
        krutelka.setPosition(new Point3D(953f, 85.5f, 251.5f));
        krutelka.setRotation(new Point3D(180f, 0f, 0f));
        locations[4].addObject(krutelka);

        krutelka = BinLoader.loadModel(context, R.raw.terapia_ceparat_krut, 20, true);
        krutelka.setPosition(new Point3D(953f, 85.5f, 282.5f));
        krutelka.setRotation(new Point3D(270f, 0f, 0f));
        locations[4].addObject(krutelka);
        chain = BinLoader.loadModel(context, R.raw.terapia_chain, 19, true);
        chain.setPosition(new Point3D(975f, 230f, 550f));
        chain.setRotation(new Point3D(0f, 180f, 0f));
        locations[4].addObject(chain);
        chain = BinLoader.loadModel(context, R.raw.terapia_chain, 19, true);
        chain.setPosition(new Point3D(975f, 230f, 570f));
        chain.setRotation(new Point3D(0f, 180f, 0f));
        locations[4].addObject(chain);
        chain = BinLoader.loadModel(context, R.raw.terapia_chain, 19, true);
        chain.setPosition(new Point3D(975f, 230f, 530f));
        chain.setRotation(new Point3D(0f, 180f, 0f));
        locations[4].addObject(chain);

        // Both character models start at alpha 0, so neither shows until code raises its alpha;
        // flag 1 hides chars 1 and makes chars 2 opaque.
        chars.get(1).setAlpha(0f);
        locations[4].addObject(chars.get(1));
        chars.get(2).setAlpha(0f);
        locations[4].addObject(chars.get(2));

        locations[4].addObject(BinLoader.loadModel(context, R.raw.terapia_kreslo, 35));


        ObjDrawable blood = BinLoader.loadModel(context, R.raw.all_blood, 36);
        blood.setPosition(new Point3D(600f, 2f, 480f));
        blood.setNeedsAlpha(true);
        locations[4].addObject(blood);

        blood = BinLoader.loadModel(context, R.raw.all_blood, 36);
        blood.setPosition(new Point3D(900f, 1f, 470f));
        blood.setRotation(new Point3D(0, 90f, 0f));
        blood.setNeedsAlpha(true);
        locations[4].addObject(blood);

        // inv_items 5 starts hidden here; flag 1 shows it.
        locations[4].addObject(inv_items.get(5));
        this.inv_items.get(5).setPosition(new Point3D(616f, 87f, 473f));
        this.inv_items.get(5).setVisible(false);

        ObjDrawable camera = BinLoader.loadModel(context, R.raw.all_kamera, 94);
        camera.setPosition(new Point3D(550f, 0f, 250f));
        camera.setRotation(new Point3D(0, -120f, 0f));
        locations[4].addObject(camera);


        ObjDrawable lampa = BinLoader.loadModel(context, R.raw.all_lampa, 100);
        lampa.setPosition(new Point3D(750f, 0f, 400f));
        locations[4].addObject(lampa);

        ObjDrawable lampa_light = BinLoader.loadModel(context, R.raw.all_lampa_light, 101, true);
        lampa_light.setPosition(new Point3D(750f, 0f, 400f));
        lampa_light.setBlend1(GL10.GL_ONE);
        lampa_light.setBlend2(GL10.GL_ONE);
        lampa_light.setVisible(false);
        locations[4].addObject(lampa_light);
    }

    /**
     * Counting addObject calls from 0: 20 and 21 are inv_items 2 and 6, 26 to 30 the five mon
     * screens, 33 the billboard and 34 the lamp light that flag 0 shows.
     */
    private void loadLocation5() {
        this.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "Loading location 5");
        locations[5].addObject(BinLoader.loadModel(context, R.raw.monit_floor, 0));

        locations[5].addObject(BinLoader.loadModel(context, R.raw.monit_top, -1));
        locations[5].addObject(BinLoader.loadModel(context, R.raw.monit_wall1, 1));
        locations[5].addObject(BinLoader.loadModel(context, R.raw.monit_wall2, 1));
        locations[5].addObject(BinLoader.loadModel(context, R.raw.monit_wall3, 1));
        locations[5].addObject(BinLoader.loadModel(context, R.raw.monit_wall4, 1));

        ObjDrawable dver_to_palata = BinLoader.loadModel(context, R.raw.all_dver_small_inner, 15);
        dver_to_palata.setPosition(new Point3D(-1000f, 0f, 450f));
        dver_to_palata.setRotation(new Point3D(0f, 90f, 0f));
        locations[5].addObject(dver_to_palata);

        ObjDrawable shkaf = BinLoader.loadModel(context, R.raw.all_shkaf, 24);
        shkaf.setPosition(new Point3D(-977f, 0f, 245f));
        shkaf.setRotation(new Point3D(0f, 180f, 0f));
        locations[5].addObject(shkaf);

        shkaf = BinLoader.loadModel(context, R.raw.all_shkaf, 24);
        shkaf.setPosition(new Point3D(-955f, 0f, 577f));
        shkaf.setRotation(new Point3D(0f, -90f, 0f));
        locations[5].addObject(shkaf);

        ObjDrawable stul = BinLoader.loadModel(context, R.raw.all_stul_d, 9);
        stul.setPosition(new Point3D(-860f, 0f, 250f));
        stul.setRotation(new Point3D(0f, 95f, 0f));
        locations[5].addObject(stul);

        stul = BinLoader.loadModel(context, R.raw.all_stul_d, 9);
        stul.setPosition(new Point3D(-540f, 0f, 255f));
        stul.setRotation(new Point3D(0f, 140f, 0f));
        locations[5].addObject(stul);

        ObjDrawable monitor = BinLoader.loadModel(context, R.raw.all_monik, 26);
        monitor.setPosition(new Point3D(-420f, 200f, 300f));
        locations[5].addObject(monitor);

        monitor = BinLoader.loadModel(context, R.raw.all_monik, 26);
        monitor.setPosition(new Point3D(-420f, 200f, 350f));
        locations[5].addObject(monitor);

        monitor = BinLoader.loadModel(context, R.raw.all_monik, 26);
        monitor.setPosition(new Point3D(-420f, 200f, 400f));
        locations[5].addObject(monitor);

        monitor = BinLoader.loadModel(context, R.raw.all_monik, 26);
        monitor.setPosition(new Point3D(-420f, 200f, 450f));
        locations[5].addObject(monitor);

        monitor = BinLoader.loadModel(context, R.raw.all_monik, 26);
        monitor.setPosition(new Point3D(-420f, 200f, 500f));
        locations[5].addObject(monitor);

        ObjDrawable whiteboard = BinLoader.loadModel(context, R.raw.all_whiteboard, 27);
        whiteboard.setPosition(new Point3D(-800f, 0f, 600f));
        locations[5].addObject(whiteboard);


        ObjDrawable window_koridor_1 = BinLoader.loadModel(context, R.raw.monit_window, 12);
        window_koridor_1.setPosition(new Point3D(-700f, 0f, 200f));
        locations[5].addObject(window_koridor_1);


        locations[5].addObject(BinLoader.loadModel(context, R.raw.monit_stol, 28));

        ObjDrawable stol = BinLoader.loadModel(context, R.raw.all_stol_d, 8);
        stol.setPosition(new Point3D(-700f, 0f, 250f));
        locations[5].addObject(stol);
        locations[5].addObject(inv_items.get(2));
        this.inv_items.get(2).setPosition(new Point3D(-940f, 92f, 565f));
        this.inv_items.get(2).setVisible(true);
        locations[5].addObject(inv_items.get(6));
        this.inv_items.get(6).setPosition(new Point3D(-630f, 108f, 270f));
        this.inv_items.get(6).setRotation(new Point3D(0f, 30f, 0f));
        this.inv_items.get(6).setVisible(true);
        locations[5].addObject(BinLoader.loadModel(context, R.raw.monit_proshivalka, 79));

        // Three copies of one model differ only in position: offset (12, 4, 0), the loaded
        // default, and (-12, -4, 0).
        ObjDrawable pipka = BinLoader.loadModel(context, R.raw.monit_pipka, -1);
        pipka.setPosition(new Point3D(12f, 4f, 0f));
        locations[5].addObject(pipka);

        pipka = BinLoader.loadModel(context, R.raw.monit_pipka, -1);
        locations[5].addObject(pipka);

        pipka = BinLoader.loadModel(context, R.raw.monit_pipka, -1);
        pipka.setPosition(new Point3D(-12f, -4f, 0f));
        locations[5].addObject(pipka);


        // The five screen models, on texture slots 95 to 99, start fully transparent; only a later
        // alpha change makes them visible.
        ObjDrawable mon = BinLoader.loadModel(context, R.raw.monit_mon1, 95, true);
        mon.setAlpha(0f);
        locations[5].addObject(mon);

        mon = BinLoader.loadModel(context, R.raw.monit_mon2, 96, true);
        mon.setAlpha(0f);
        locations[5].addObject(mon);

        mon = BinLoader.loadModel(context, R.raw.monit_mon3, 97, true);
        mon.setAlpha(0f);
        locations[5].addObject(mon);

        mon = BinLoader.loadModel(context, R.raw.monit_mon4, 98, true);
        mon.setAlpha(0f);
        locations[5].addObject(mon);

        mon = BinLoader.loadModel(context, R.raw.monit_mon5, 99, true);
        mon.setAlpha(0f);
        locations[5].addObject(mon);

        ObjDrawable lampa = BinLoader.loadModel(context, R.raw.all_lampa, 100);
        lampa.setPosition(new Point3D(-700f, 0f, 400f));
        locations[5].addObject(lampa);
        ObjDrawable papers = BinLoader.loadModel(context, R.raw.all_blood, 102);
        papers.setPosition(new Point3D(-700f, 1f, 400f));
        papers.setRotation(new Point3D(0, -90f, 0f));
        papers.setNeedsAlpha(true);
        locations[5].addObject(papers);

        // A billboard model at alpha 0; getDrawables turns any model that reports needing
        // billboarding toward the camera.
        ObjDrawable doc = BinLoader.loadModel(context, R.raw.all_billboard, 104, true);
        doc.setPosition(new Point3D(-850f, -10f, 450f));
        doc.setRotation(new Point3D(0, 180f, 0f));
        doc.setAlpha(0.0f);
        locations[5].addObject(doc);

        ObjDrawable lampa_light = BinLoader.loadModel(context, R.raw.all_lampa_light, 101, true);
        lampa_light.setPosition(new Point3D(-700f, 0f, 400f));
        lampa_light.setBlend1(GL10.GL_ONE);
        lampa_light.setBlend2(GL10.GL_ONE);
        lampa_light.setVisible(false);
        locations[5].addObject(lampa_light);
    }

    /**
     * Counting addObject calls from 0: 13 to 24 are the twelve freezer doors, 25 the edvard model,
     * 31 and 32 inv_items 12 and 9, and 35 the lamp light that flag 0 shows.
     */
    private void loadLocation6() {
        this.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "Loading location 6");
        locations[6].addObject(BinLoader.loadModel(context, R.raw.morg_floor, 0));
        locations[6].addObject(BinLoader.loadModel(context, R.raw.morg_top, -1));
        locations[6].addObject(BinLoader.loadModel(context, R.raw.morg_wall1, 1));
        locations[6].addObject(BinLoader.loadModel(context, R.raw.morg_wall2, 1));
        locations[6].addObject(BinLoader.loadModel(context, R.raw.morg_wall3, 1));
        locations[6].addObject(BinLoader.loadModel(context, R.raw.morg_wall4, 1));
        locations[6].addObject(BinLoader.loadModel(context, R.raw.miaso_trupko, 33));
        locations[6].addObject(BinLoader.loadModel(context, R.raw.morg_trubox, 32));
        locations[6].addObject(BinLoader.loadModel(context, R.raw.morg_freezer, 32));

        ObjDrawable poster = BinLoader.loadModel(context, R.raw.all_whiteboard, 30);
        poster.setPosition(new Point3D(-1300f, 0f, -1399f));
        poster.setRotation(new Point3D(0f, 180f, 0f));
        locations[6].addObject(poster);

        locations[6].addObject(BinLoader.loadModel(context, R.raw.morg_stol1, 35));
        locations[6].addObject(BinLoader.loadModel(context, R.raw.morg_stol2, 34));

        ObjDrawable lampa = BinLoader.loadModel(context, R.raw.all_lampa_her, 37);
        lampa.setPosition(new Point3D(-1300f, 0f, -1150f));
        locations[6].addObject(lampa);

        // Twelve copies of the door model form a grid: rows at y 135, 95 and 55, columns at z
        // -710, -790, -870 and -950, with x -1500 throughout.
        ObjDrawable fr_door = BinLoader.loadModel(context, R.raw.morg_fr_dver, 31);
        fr_door.setPosition(new Point3D(-1500f, 135f, -710f));
        locations[6].addObject(fr_door);

        fr_door = BinLoader.loadModel(context, R.raw.morg_fr_dver, 31);
        fr_door.setPosition(new Point3D(-1500f, 135f, -790f));
        locations[6].addObject(fr_door);
        fr_door = BinLoader.loadModel(context, R.raw.morg_fr_dver, 31);
        fr_door.setPosition(new Point3D(-1500f, 135f, -870f));
        locations[6].addObject(fr_door);
        fr_door = BinLoader.loadModel(context, R.raw.morg_fr_dver, 31);
        fr_door.setPosition(new Point3D(-1500f, 135f, -950f));
        locations[6].addObject(fr_door);

        fr_door = BinLoader.loadModel(context, R.raw.morg_fr_dver, 31);
        fr_door.setPosition(new Point3D(-1500f, 95f, -710f));
        locations[6].addObject(fr_door);
        fr_door = BinLoader.loadModel(context, R.raw.morg_fr_dver, 31);
        fr_door.setPosition(new Point3D(-1500f, 95f, -790f));
        locations[6].addObject(fr_door);
        fr_door = BinLoader.loadModel(context, R.raw.morg_fr_dver, 31);
        fr_door.setPosition(new Point3D(-1500f, 95f, -870f));
        locations[6].addObject(fr_door);
        fr_door = BinLoader.loadModel(context, R.raw.morg_fr_dver, 31);
        fr_door.setPosition(new Point3D(-1500f, 95f, -950f));
        locations[6].addObject(fr_door);

        fr_door = BinLoader.loadModel(context, R.raw.morg_fr_dver, 31);
        fr_door.setPosition(new Point3D(-1500f, 55f, -710f));
        locations[6].addObject(fr_door);
        fr_door = BinLoader.loadModel(context, R.raw.morg_fr_dver, 31);
        fr_door.setPosition(new Point3D(-1500f, 55f, -790f));
        locations[6].addObject(fr_door);
        fr_door = BinLoader.loadModel(context, R.raw.morg_fr_dver, 31);
        fr_door.setPosition(new Point3D(-1500f, 55f, -870f));
        locations[6].addObject(fr_door);
        fr_door = BinLoader.loadModel(context, R.raw.morg_fr_dver, 31);
        fr_door.setPosition(new Point3D(-1500f, 55f, -950f));
        locations[6].addObject(fr_door);

        // Starts at alpha 0, so it stays invisible until something raises its alpha.
        ObjDrawable edvard = BinLoader.loadModel(context, R.raw.morg_edvard, 40);
        edvard.setAlpha(0f);
        locations[6].addObject(edvard);

        ObjDrawable blood = BinLoader.loadModel(context, R.raw.all_blood, 36);
        blood.setPosition(new Point3D(-1300f, 2f, -1150f));
        blood.setNeedsAlpha(true);
        locations[6].addObject(blood);

        blood = BinLoader.loadModel(context, R.raw.all_blood, 36);
        blood.setPosition(new Point3D(-1590f, 1f, -1240f));
        blood.setRotation(new Point3D(0, -90f, 0f));
        blood.setNeedsAlpha(true);
        locations[6].addObject(blood);
        ObjDrawable trupak = BinLoader.loadModel(context, R.raw.all_trupak, 38);
        trupak.setPosition(new Point3D(-1110f, 0f, -1150f));
        locations[6].addObject(trupak);

        trupak = BinLoader.loadModel(context, R.raw.all_trupak, 38);
        trupak.setPosition(new Point3D(-1145f, 0f, -710f));
        trupak.setRotation(new Point3D(0, -90f, 0f));
        locations[6].addObject(trupak);


        ObjDrawable dver_to_korid = BinLoader.loadModel(context, R.raw.all_dver_large, 3);
        dver_to_korid.setPosition(new Point3D(-1300f, 0f, -700f));
        dver_to_korid.setRotation(new Point3D(0, 180f, 0f));
        locations[6].addObject(dver_to_korid);

        locations[6].addObject(inv_items.get(12));
        this.inv_items.get(12).setPosition(new Point3D(-1550f, 105f, -905f));
        this.inv_items.get(12).setVisible(true);
        locations[6].addObject(inv_items.get(9));
        this.inv_items.get(9).setPosition(new Point3D(-1120f, 1f, -1260f));
        this.inv_items.get(9).setRotation(new Point3D(90f, 0, 0f));
        this.inv_items.get(9).setVisible(true);

        ObjDrawable camera = BinLoader.loadModel(context, R.raw.all_kamera, 94);
        camera.setPosition(new Point3D(-1150f, 0f, -750f));
        camera.setRotation(new Point3D(0, 30f, 0f));
        locations[6].addObject(camera);


        ObjDrawable lampa2 = BinLoader.loadModel(context, R.raw.all_lampa, 100);
        lampa2.setPosition(new Point3D(-1300f, 0f, -1000f));
        locations[6].addObject(lampa2);

        ObjDrawable lampa_light = BinLoader.loadModel(context, R.raw.all_lampa_light, 101, true);
        lampa_light.setPosition(new Point3D(-1300f, 0f, -1000f));
        lampa_light.setBlend1(GL10.GL_ONE);
        lampa_light.setBlend2(GL10.GL_ONE);
        lampa_light.setVisible(false);
        locations[6].addObject(lampa_light);

    }


    /**
     * Counting addObject calls from 0: 14 is inv_items 7, 16 inv_items 10 and 19 the lamp light
     * that flag 0 shows.
     */
    private void loadLocation7() {
        this.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "Loading location 7");
        locations[7].addObject(BinLoader.loadModel(context, R.raw.ordinat_divan, 50));
        locations[7].addObject(BinLoader.loadModel(context, R.raw.ordinat_stol, 51));
        locations[7].addObject(BinLoader.loadModel(context, R.raw.ordinat_wall1, 52));
        locations[7].addObject(BinLoader.loadModel(context, R.raw.ordinat_wall2, 52));
        locations[7].addObject(BinLoader.loadModel(context, R.raw.ordinat_wall3, 52));
        locations[7].addObject(BinLoader.loadModel(context, R.raw.ordinat_wall4, 52));
        locations[7].addObject(BinLoader.loadModel(context, R.raw.ordinat_top, -1));
        locations[7].addObject(BinLoader.loadModel(context, R.raw.ordinat_floor, 53));


        ObjDrawable shkaf = BinLoader.loadModel(context, R.raw.all_shkaf, 24);
        shkaf.setPosition(new Point3D(-975f, 0f, 1044f));
        shkaf.setRotation(new Point3D(0f, 180f, 0f));
        locations[7].addObject(shkaf);

        shkaf = BinLoader.loadModel(context, R.raw.all_shkaf, 24);
        shkaf.setPosition(new Point3D(-864f, 23f, 729f));
        shkaf.setRotation(new Point3D(-32f, 90f, 0f));
        locations[7].addObject(shkaf);

        ObjDrawable stul = BinLoader.loadModel(context, R.raw.all_stul_d, 9);
        stul.setPosition(new Point3D(-700f, 0f, 1050f));
        stul.setRotation(new Point3D(0f, -90f, 0f));
        locations[7].addObject(stul);

        stul = BinLoader.loadModel(context, R.raw.all_stul_d, 9);
        stul.setPosition(new Point3D(-450f, 0f, 1050f));
        stul.setRotation(new Point3D(0f, -70f, 0f));
        locations[7].addObject(stul);

        ObjDrawable window = BinLoader.loadModel(context, R.raw.all_window_large, 13);
        window.setPosition(new Point3D(-700f, 0f, 1100f));
        locations[7].addObject(window);
        ObjDrawable dver_to_palata = BinLoader.loadModel(context, R.raw.all_dver_small_inner, 15);
        dver_to_palata.setPosition(new Point3D(-1000f, 0f, 850f));
        dver_to_palata.setRotation(new Point3D(0f, 90f, 0f));
        locations[7].addObject(dver_to_palata);

        locations[7].addObject(inv_items.get(7));
        this.inv_items.get(7).setPosition(new Point3D(-450f, 10f, 950f));
        this.inv_items.get(7).setRotation(new Point3D(90f, 180f, 0f));
        this.inv_items.get(7).setVisible(true);
        locations[7].addObject(BinLoader.loadModel(context, R.raw.ordinat_rozetka, 80));


        // The same inv_items 10 already placed in location 3; its position is whatever was set
        // last, by loadLocation3 or by flag 11.
        locations[7].addObject(inv_items.get(10));

        ObjDrawable lampa = BinLoader.loadModel(context, R.raw.all_lampa, 100);
        lampa.setPosition(new Point3D(-700f, 0, 900f));
        locations[7].addObject(lampa);
        ObjDrawable papers = BinLoader.loadModel(context, R.raw.all_blood, 102);
        papers.setPosition(new Point3D(-700f, 1f, 900f));
        papers.setRotation(new Point3D(0, 90f, 0f));
        papers.setNeedsAlpha(true);
        locations[7].addObject(papers);

        ObjDrawable lampa_light = BinLoader.loadModel(context, R.raw.all_lampa_light, 101, true);
        lampa_light.setPosition(new Point3D(-700f, 0f, 900f));
        lampa_light.setBlend1(GL10.GL_ONE);
        lampa_light.setBlend2(GL10.GL_ONE);
        lampa_light.setVisible(false);
        locations[7].addObject(lampa_light);
    }

    /**
     * Counting addObject calls from 0: 14 and 17 are inv_items 11 and 4, 15 and 16 the safe and
     * its door, 18 and 19 inv_items 14 and 13, 21 the billboard and 24 the lamp light.
     */
    private void loadLocation8() {
        this.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "Loading location 8");
        locations[8].addObject(BinLoader.loadModel(context, R.raw.doc_wall1, 56));
        locations[8].addObject(BinLoader.loadModel(context, R.raw.doc_wall2, 56));
        locations[8].addObject(BinLoader.loadModel(context, R.raw.doc_wall3, 56));
        locations[8].addObject(BinLoader.loadModel(context, R.raw.doc_wall4, 56));

        locations[8].addObject(BinLoader.loadModel(context, R.raw.doc_floor, 53));
        locations[8].addObject(BinLoader.loadModel(context, R.raw.doc_top, -1));

        locations[8].addObject(BinLoader.loadModel(context, R.raw.doc_kreslo, 54));
        locations[8].addObject(BinLoader.loadModel(context, R.raw.doc_stol, 55));

        ObjDrawable shkaf = BinLoader.loadModel(context, R.raw.all_shkaf, 24);
        shkaf.setPosition(new Point3D(-1123f, 0f, 1040f));
        locations[8].addObject(shkaf);

        shkaf = BinLoader.loadModel(context, R.raw.all_shkaf, 24);
        shkaf.setPosition(new Point3D(-1123f, 0f, 1254f));
        locations[8].addObject(shkaf);

        ObjDrawable stul = BinLoader.loadModel(context, R.raw.all_stul_d, 9);
        stul.setPosition(new Point3D(-1420f, 0f, 1040f));
        stul.setRotation(new Point3D(0f, 90f, 0f));
        locations[8].addObject(stul);

        ObjDrawable whiteboard = BinLoader.loadModel(context, R.raw.all_whiteboard, 75);
        whiteboard.setPosition(new Point3D(-1700f, 0f, 1150f));
        whiteboard.setRotation(new Point3D(0f, -90f, 0f));
        locations[8].addObject(whiteboard);

        ObjDrawable window = BinLoader.loadModel(context, R.raw.all_window_large, 13);
        window.setPosition(new Point3D(-1400f, 0f, 1300f));
        window.setRotation(new Point3D(0f, 0f, 0f));
        locations[8].addObject(window);

        ObjDrawable dver_to_palata = BinLoader.loadModel(context, R.raw.all_dver_small_inner, 15);
        dver_to_palata.setPosition(new Point3D(-1250f, 0f, 1000f));
        dver_to_palata.setRotation(new Point3D(0f, 0f, 0f));
        locations[8].addObject(dver_to_palata);


        this.inv_items.get(11).setPosition(new Point3D(-1525f, 97f, 1165f));
        this.inv_items.get(11).setRotation(new Point3D(0f, 45f, 0f));
        this.inv_items.get(11).setVisible(true);
        locations[8].addObject(inv_items.get(11));

        locations[8].addObject(BinLoader.loadModel(context, R.raw.doc_safe, 72));

        ObjDrawable safe_door = BinLoader.loadModel(context, R.raw.doc_safe_door, 72);
        safe_door.setPosition(new Point3D(-1150f, 0f, 1130f));
        locations[8].addObject(safe_door);


        this.inv_items.get(4).setPosition(new Point3D(-1520f, 97f, 1100f));
        this.inv_items.get(4).setRotation(new Point3D(0f, 110f, 0f));
        this.inv_items.get(4).setVisible(true);
        locations[8].addObject(inv_items.get(4));

        // inv_items 14 is also added to location 14's list; flag 14 moves it there.
        this.inv_items.get(14).setPosition(new Point3D(-1140f, 8f, 1150f));
        this.inv_items.get(14).setVisible(true);
        locations[8].addObject(inv_items.get(14));

        this.inv_items.get(13).setPosition(new Point3D(-1130f, 21f, 1170f));
        this.inv_items.get(13).setRotation(new Point3D(75f, 180f, 0f));
        this.inv_items.get(13).setVisible(true);
        locations[8].addObject(inv_items.get(13));


        locations[8].addObject(BinLoader.loadModel(context, R.raw.doc_necro, 74));

        // A billboard at alpha 0 on texture slot 78; it stays invisible until an alpha change.
        ObjDrawable doc = BinLoader.loadModel(context, R.raw.all_billboard, 78, true);
        doc.setPosition(new Point3D(-1460f, -10f, 1130f));
        doc.setRotation(new Point3D(0, 180f, 0f));
        doc.setAlpha(0.0f);
        locations[8].addObject(doc);


        ObjDrawable lampa = BinLoader.loadModel(context, R.raw.all_lampa, 100);
        lampa.setPosition(new Point3D(-1400f, 0f, 1150f));
        locations[8].addObject(lampa);
        ObjDrawable papers = BinLoader.loadModel(context, R.raw.all_blood, 102);
        papers.setPosition(new Point3D(-1400f, 1f, 1150f));
        papers.setRotation(new Point3D(0, -90f, 0f));
        papers.setNeedsAlpha(true);
        locations[8].addObject(papers);

        ObjDrawable lampa_light = BinLoader.loadModel(context, R.raw.all_lampa_light, 101, true);
        lampa_light.setPosition(new Point3D(-1400f, 0f, 1150f));
        lampa_light.setBlend1(GL10.GL_ONE);
        lampa_light.setBlend2(GL10.GL_ONE);
        lampa_light.setVisible(false);
        locations[8].addObject(lampa_light);


    }

    /**
     * Locations 9, 10 and 11 reuse the palata models but load separate copies, so changing one
     * room's object leaves the others as they are. Object 14 here is the lamp light that flag 0
     * shows.
     */
    private void loadLocation9() {
        this.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "Loading location 9");
        locations[9].addObject(BinLoader.loadModel(context, R.raw.palata_top, -1));
        locations[9].addObject(BinLoader.loadModel(context, R.raw.palata_floor, 0));
        locations[9].addObject(BinLoader.loadModel(context, R.raw.palata_wall1, 1));
        locations[9].addObject(BinLoader.loadModel(context, R.raw.palata_wall2, 1));
        locations[9].addObject(BinLoader.loadModel(context, R.raw.palata_wall3, 1));
        locations[9].addObject(BinLoader.loadModel(context, R.raw.palata_wall4, 1));
        locations[9].addObject(BinLoader.loadModel(context, R.raw.palata_krovat, 58));
        locations[9].addObject(BinLoader.loadModel(context, R.raw.palata_tumba, 58));

        ObjDrawable stul = BinLoader.loadModel(context, R.raw.all_stul_d, 9);
        stul.setPosition(new Point3D(-173f, 35f, -310f));
        stul.setRotation(new Point3D(-90f, 0f, -15f));
        locations[9].addObject(stul);
        ObjDrawable dver_to_palata = BinLoader.loadModel(context, R.raw.all_dver_small_inner, 18);
        dver_to_palata.setPosition(new Point3D(50f, 0f, -300f));
        dver_to_palata.setRotation(new Point3D(0f, 180f, 0f));
        locations[9].addObject(dver_to_palata);


        // inv_items 15 and 21 are shown here; flags 17 and 22 hide them.
        locations[9].addObject(inv_items.get(15));
        this.inv_items.get(15).setPosition(new Point3D(0f, 1f, -600f));
        this.inv_items.get(15).setVisible(true);

        locations[9].addObject(inv_items.get(21));
        this.inv_items.get(21).setPosition(new Point3D(-150f, 91f, -675f));
        this.inv_items.get(21).setVisible(true);


        ObjDrawable camera = BinLoader.loadModel(context, R.raw.all_kamera, 94);
        camera.setPosition(new Point3D(-150f, 0f, -350f));
        camera.setRotation(new Point3D(0, 30f, 0f));
        locations[9].addObject(camera);


        ObjDrawable lampa = BinLoader.loadModel(context, R.raw.all_lampa, 100);
        lampa.setPosition(new Point3D(0f, 0f, -500f));
        locations[9].addObject(lampa);

        ObjDrawable lampa_light = BinLoader.loadModel(context, R.raw.all_lampa_light, 101, true);
        lampa_light.setPosition(new Point3D(0f, 0f, -500f));
        lampa_light.setBlend1(GL10.GL_ONE);
        lampa_light.setBlend2(GL10.GL_ONE);
        lampa_light.setVisible(false);
        locations[9].addObject(lampa_light);

    }

    /**
     * Object 14 is the lamp light that flag 0 shows, and 11 is inv_items 18, which flag 18 hides.
     */
    private void loadLocation10() {
        this.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "Loading location 10");
        locations[10].addObject(BinLoader.loadModel(context, R.raw.palata_top, -1));
        locations[10].addObject(BinLoader.loadModel(context, R.raw.palata_floor, 0));
        locations[10].addObject(BinLoader.loadModel(context, R.raw.palata_wall1, 1));
        locations[10].addObject(BinLoader.loadModel(context, R.raw.palata_wall2, 1));
        locations[10].addObject(BinLoader.loadModel(context, R.raw.palata_wall3, 1));
        locations[10].addObject(BinLoader.loadModel(context, R.raw.palata_wall4, 1));
        locations[10].addObject(BinLoader.loadModel(context, R.raw.palata_krovat, 58));
        locations[10].addObject(BinLoader.loadModel(context, R.raw.palata_electroparat, 59));
        locations[10].addObject(BinLoader.loadModel(context, R.raw.palata_matrac, 60));
        locations[10].addObject(BinLoader.loadModel(context, R.raw.palata_tumba, 58));
        ObjDrawable dver_to_palata = BinLoader.loadModel(context, R.raw.all_dver_small_inner, 18);
        dver_to_palata.setPosition(new Point3D(50f, 0f, -300f));
        dver_to_palata.setRotation(new Point3D(0f, 180f, 0f));
        locations[10].addObject(dver_to_palata);


        locations[10].addObject(inv_items.get(18));
        this.inv_items.get(18).setPosition(new Point3D(-140f, 90f, -660f));
        this.inv_items.get(18).setVisible(true);


        ObjDrawable camera = BinLoader.loadModel(context, R.raw.all_kamera, 94);
        camera.setPosition(new Point3D(-150f, 0f, -350f));
        camera.setRotation(new Point3D(0, 30f, 0f));
        locations[10].addObject(camera);


        ObjDrawable lampa = BinLoader.loadModel(context, R.raw.all_lampa, 100);
        lampa.setPosition(new Point3D(0f, 0f, -500f));
        locations[10].addObject(lampa);

        ObjDrawable lampa_light = BinLoader.loadModel(context, R.raw.all_lampa_light, 101, true);
        lampa_light.setPosition(new Point3D(0f, 0f, -500f));
        lampa_light.setBlend1(GL10.GL_ONE);
        lampa_light.setBlend2(GL10.GL_ONE);
        lampa_light.setVisible(false);
        locations[10].addObject(lampa_light);

    }

    /**
     * Object 15 is the lamp light that flag 0 shows, and 12 is inv_items 19, which flag 20 hides.
     */
    private void loadLocation11() {
        this.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "Loading location 11");
        locations[11].addObject(BinLoader.loadModel(context, R.raw.palata_top, -1));
        locations[11].addObject(BinLoader.loadModel(context, R.raw.palata_floor, 0));
        locations[11].addObject(BinLoader.loadModel(context, R.raw.palata_wall1, 1));
        locations[11].addObject(BinLoader.loadModel(context, R.raw.palata_wall2, 1));
        locations[11].addObject(BinLoader.loadModel(context, R.raw.palata_wall3, 1));
        locations[11].addObject(BinLoader.loadModel(context, R.raw.palata_wall4, 1));
        locations[11].addObject(BinLoader.loadModel(context, R.raw.palata_poduha, 57));
        locations[11].addObject(BinLoader.loadModel(context, R.raw.palata_krovat, 58));
        locations[11].addObject(BinLoader.loadModel(context, R.raw.palata_electroparat, 59));
        locations[11].addObject(BinLoader.loadModel(context, R.raw.palata_matrac, 60));

        ObjDrawable katalka = BinLoader.loadModel(context, R.raw.all_katalka_small, 16, true);
        katalka.setPosition(new Point3D(-188f, 0f, -356f));
        locations[11].addObject(katalka);
        ObjDrawable dver_to_palata = BinLoader.loadModel(context, R.raw.all_dver_small_inner, 18);
        dver_to_palata.setPosition(new Point3D(50f, 0f, -300f));
        dver_to_palata.setRotation(new Point3D(0f, 180f, 0f));
        locations[11].addObject(dver_to_palata);


        locations[11].addObject(inv_items.get(19));
        this.inv_items.get(19).setPosition(new Point3D(0f, 80f, -660f));
        this.inv_items.get(19).setVisible(true);


        ObjDrawable camera = BinLoader.loadModel(context, R.raw.all_kamera, 94);
        camera.setPosition(new Point3D(-150f, 0f, -350f));
        camera.setRotation(new Point3D(0, 30f, 0f));
        locations[11].addObject(camera);


        ObjDrawable lampa = BinLoader.loadModel(context, R.raw.all_lampa, 100);
        lampa.setPosition(new Point3D(0f, 0f, -500f));
        locations[11].addObject(lampa);

        ObjDrawable lampa_light = BinLoader.loadModel(context, R.raw.all_lampa_light, 101, true);
        lampa_light.setPosition(new Point3D(0f, 0f, -500f));
        lampa_light.setBlend1(GL10.GL_ONE);
        lampa_light.setBlend2(GL10.GL_ONE);
        lampa_light.setVisible(false);
        locations[11].addObject(lampa_light);
    }

    /**
     * Every surface uses texture slot 85, and no lamp or lamp light is loaded, so flag 0 leaves
     * this location as it is.
     */
    private void loadLocation12() {
        this.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "Loading location 12");
        locations[12].addObject(BinLoader.loadModel(context, R.raw.karcar_wall1, 85));
        locations[12].addObject(BinLoader.loadModel(context, R.raw.karcar_wall2, 85));
        locations[12].addObject(BinLoader.loadModel(context, R.raw.karcar_wall3, 85));
        locations[12].addObject(BinLoader.loadModel(context, R.raw.karcar_wall4, 85));
        locations[12].addObject(BinLoader.loadModel(context, R.raw.karcar_floor, 85));
        locations[12].addObject(BinLoader.loadModel(context, R.raw.karcar_top, 85));

        // inv_items 20 is placed here; flag 21 hides it.
        locations[12].addObject(inv_items.get(20));
        this.inv_items.get(20).setPosition(new Point3D(130f, 0f, 530f));
        this.inv_items.get(20).setVisible(true);
        ObjDrawable dver_to_palata = BinLoader.loadModel(context, R.raw.all_dver_small_inner, 18);
        dver_to_palata.setPosition(new Point3D(50f, 0f, 200f));
        locations[12].addObject(dver_to_palata);
        ObjDrawable camera = BinLoader.loadModel(context, R.raw.all_kamera, 94);
        camera.setPosition(new Point3D(-50f, 0f, -250f));
        camera.setRotation(new Point3D(0, -160f, 0f));
        locations[12].addObject(camera);
    }

    /**
     * Like location 12, this location has no lamp light for flag 0. The girl model starts at alpha
     * 0.
     */
    private void loadLocation13() {
        this.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "Loading location 13");
        locations[13].addObject(BinLoader.loadModel(context, R.raw.karcar_wall1, 85));
        locations[13].addObject(BinLoader.loadModel(context, R.raw.karcar_wall2, 85));
        locations[13].addObject(BinLoader.loadModel(context, R.raw.karcar_wall3, 85));
        locations[13].addObject(BinLoader.loadModel(context, R.raw.karcar_wall4, 85));
        locations[13].addObject(BinLoader.loadModel(context, R.raw.karcar_floor, 85));
        locations[13].addObject(BinLoader.loadModel(context, R.raw.karcar_top, 85));

        locations[13].addObject(BinLoader.loadModel(context, R.raw.karcar_pismena1, 67, true));
        locations[13].addObject(BinLoader.loadModel(context, R.raw.karcar_pismena2, 68, true));
        locations[13].addObject(BinLoader.loadModel(context, R.raw.karcar_pismena3, 69, true));


        ObjDrawable blood = BinLoader.loadModel(context, R.raw.all_blood, 36);
        blood.setPosition(new Point3D(50f, 1f, 400f));
        blood.setRotation(new Point3D(0, 90f, 0f));
        blood.setNeedsAlpha(true);
        locations[13].addObject(blood);
        ObjDrawable dev = BinLoader.loadModel(context, R.raw.karcar_devochka, 39);
        dev.setAlpha(0f);

        locations[13].addObject(dev);
        ObjDrawable dver_to_palata = BinLoader.loadModel(context, R.raw.all_dver_small_inner, 18);
        dver_to_palata.setPosition(new Point3D(50f, 0f, 200f));
        locations[13].addObject(dver_to_palata);
        ObjDrawable camera = BinLoader.loadModel(context, R.raw.all_kamera, 94);
        camera.setPosition(new Point3D(-50f, 0f, -250f));
        camera.setRotation(new Point3D(0, -160f, 0f));
        locations[13].addObject(camera);
    }

    /**
     * Counting addObject calls from 0: 15 is herurg_devochka, 16 herurg_steklo, 17 inv_items 8, 18
     * the krisa, 20 herurg_steklo_aparat, 21 inv_items 14, 22 herurg_rentgen, 27 inv_items 22 and
     * 30 the lamp light. Flags 0, 12, 13, 15 and 16 act on these positions.
     */
    private void loadLocation14() {
        this.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "Loading location 14");
        locations[14].addObject(BinLoader.loadModel(context, R.raw.herurg_wall1, 1));
        locations[14].addObject(BinLoader.loadModel(context, R.raw.herurg_wall2, 1));
        locations[14].addObject(BinLoader.loadModel(context, R.raw.herurg_wall3, 1));
        locations[14].addObject(BinLoader.loadModel(context, R.raw.herurg_wall4, 1));
        locations[14].addObject(BinLoader.loadModel(context, R.raw.herurg_floor, 0));
        locations[14].addObject(BinLoader.loadModel(context, R.raw.herurg_top, -1));
        locations[14].addObject(BinLoader.loadModel(context, R.raw.herurg_vzdrizparat, 64));
        locations[14].addObject(BinLoader.loadModel(context, R.raw.herurg_vzdrizparat2, 63));
        locations[14].addObject(BinLoader.loadModel(context, R.raw.herurg_arka, 66));
        locations[14].addObject(BinLoader.loadModel(context, R.raw.herurg_portal, 65));
        locations[14].addObject(BinLoader.loadModel(context, R.raw.herurg_truba, 32));
        locations[14].addObject(BinLoader.loadModel(context, R.raw.herurg_stol, 35));
        locations[14].addObject(BinLoader.loadModel(context, R.raw.herurg_stol2, 62));

        ObjDrawable blood = BinLoader.loadModel(context, R.raw.all_blood, 36, true);
        blood.setPosition(new Point3D(1250f, 2f, 375f));
        locations[14].addObject(blood);
        ObjDrawable dver_to_korid = BinLoader.loadModel(context, R.raw.all_dver_large, 3);
        dver_to_korid.setPosition(new Point3D(1100f, 0f, -100f));
        dver_to_korid.setRotation(new Point3D(0f, 90f, 0f));
        locations[14].addObject(dver_to_korid);
        locations[14].addObject(BinLoader.loadModel(context, R.raw.herurg_devochka, 39));
        locations[14].addObject(BinLoader.loadModel(context, R.raw.herurg_steklo, 7, true));
        locations[14].addObject(inv_items.get(8));

        this.inv_items.get(8).setPosition(new Point3D(1250f, 102f, 350f));
        this.inv_items.get(8).setVisible(true);

        // The loaded position (1545, 23, -277) is the one flag 15 restores after flag 13 has moved
        // the model.
        ObjDrawable krisa = BinLoader.loadModel(context, R.raw.char_krisa, 86);
        krisa.setPosition(new Point3D(1545f, 23f, -277f));
        locations[14].addObject(krisa);
        locations[14].addObject(BinLoader.loadModel(context, R.raw.herurg_norka, 87, true));
        locations[14].addObject(BinLoader.loadModel(context, R.raw.herurg_steklo_aparat, 7, true));
        locations[14].addObject(inv_items.get(14));

        // Starts transparent; flag 13 sets its alpha to 1.
        ObjDrawable rentgen = BinLoader.loadModel(context, R.raw.herurg_rentgen, 88);
        rentgen.setAlpha(0f);
        locations[14].addObject(rentgen);

        ObjDrawable color = BinLoader.loadModel(context, R.raw.herurg_color, 89, true);
        color.setPosition(new Point3D(1378f, 139f, -469f));
        color.setRotation(new Point3D(0f, 0, 240f));
        locations[14].addObject(color);

        color = BinLoader.loadModel(context, R.raw.herurg_color, 89, true);
        color.setPosition(new Point3D(1361f, 128f, -468f));
        color.setRotation(new Point3D(0f, 0, 240f));
        locations[14].addObject(color);

        color = BinLoader.loadModel(context, R.raw.herurg_color, 90, true);
        color.setPosition(new Point3D(1395f, 128f, -468f));
        color.setRotation(new Point3D(0f, 0, 240f));
        locations[14].addObject(color);

        color = BinLoader.loadModel(context, R.raw.herurg_color, 90, true);
        color.setPosition(new Point3D(1378f, 117f, -467f));
        color.setRotation(new Point3D(0f, 0, 240f));
        locations[14].addObject(color);

        // inv_items 22 gets its position here at alpha 0; flag 6 later makes it opaque and moves
        // it to location 2 coordinates.
        locations[14].addObject(inv_items.get(22));
        this.inv_items.get(22).setPosition(new Point3D(1545f, 26f, -277f));
        this.inv_items.get(22).setVisible(true);
        this.inv_items.get(22).setAlpha(0f);


        ObjDrawable camera = BinLoader.loadModel(context, R.raw.all_kamera, 94);
        camera.setPosition(new Point3D(1150f, 0f, -450f));
        camera.setRotation(new Point3D(0, 30f, 0f));
        locations[14].addObject(camera);


        ObjDrawable lampa = BinLoader.loadModel(context, R.raw.all_lampa, 100);
        lampa.setPosition(new Point3D(1350f, 0f, -100f));
        locations[14].addObject(lampa);

        ObjDrawable lampa_light = BinLoader.loadModel(context, R.raw.all_lampa_light, 101, true);
        lampa_light.setPosition(new Point3D(1350f, 0f, -100f));
        lampa_light.setBlend1(GL10.GL_ONE);
        lampa_light.setBlend2(GL10.GL_ONE);
        lampa_light.setVisible(false);
        locations[14].addObject(lampa_light);


    }


    /**
     * In INTRO and OUTRO the array comes back as it was last filled, so the scene is not rebuilt.
     * In every other state it is refilled from the current location, with culled entries set to
     * null and the held item placed in the last slot.
     */
    @Override
    public A3dDrawable[] getDrawables() {
        if (APP_STATE != APP_STATE_INTRO && APP_STATE != APP_STATE_OUTRO) {
            to_draw = currentLocation.getDrawables();


            for (int i = 0; i < to_draw.size(); i++) {

                // A drawable is kept when it is non-null and is either exempt from culling or has
                // its bounding box inside the camera frustum. The null test comes first with &&,
                // so a null entry never reaches the method calls.
                if (to_draw.get(i) != null && (to_draw.get(i).skipFrustrumCulling() == false && camera.getFrustrum().boxInFrustrum(to_draw.get(i).getBoundingBox()) || to_draw.get(i).skipFrustrumCulling() == true)) {
                    // Models that ask for billboarding are turned toward the camera before being
                    // returned.
                    if (to_draw.get(i).needsBillboarding()) {
                        to_draw.get(i).billboardObject(camera);
                    }

                    // Slot i mirrors list index i, so every drawable keeps its location index in
                    // the frame array.
                    to_ret[i] = to_draw.get(i);
                } else {
                    to_ret[i] = null;
                }
            }
            // A held item is drawn only when an inventory item is selected (id 0 means none) and
            // the state is IDLE or INVENTORY_ITEM.
            if (inv.getSelectedItemId() != 0 && (APP_STATE == APP_STATE_IDLE || APP_STATE == APP_STATE_INVENTORY_ITEM)) {
                A3dDrawable invItem = inv.getSelectedItem().getObjDrawable();
                // An item stored at alpha exactly 0, as inv_items 22 is when loaded, is made
                // opaque before it is drawn in the hand.
                if (invItem.getAlpha() == 0f) invItem.setAlpha(1f);
                // side is the camera's side axis. The item sits 30 units ahead, 17 along side and
                // 15 below the up vector: with the camera at (0,160,0) looking along -z with up +y
                // and side = (1,0,0), that gives (17,145,-30).
                Math3D.crossProduct(camera.getLookDirection(), camera.getUpVector(), side);
                heldItemPosition.setPoints(camera.getPosition().x + camera.getLookDirection().x * 30f + side.x * 17f - camera.getUpVector().x * 15f, camera.getPosition().y + camera.getLookDirection().y * 30f + side.y * 17f - camera.getUpVector().y * 15f, camera.getPosition().z + camera.getLookDirection().z * 30f + side.z * 17f - camera.getUpVector().z * 15f);
                // The same heldItemPosition object is passed on every frame.
                invItem.setPosition(heldItemPosition);

                // The rotation follows the camera on every frame: x stays 0, y becomes 10 minus
                // the camera's x rotation, and z takes the camera's y rotation.
                invItem.getRotation().setPoints(0f, -camera.getRotation().x + 10, camera.getRotation().y - 0f);

                // Asks for the depth test to be skipped once for this item. It is asked again on
                // every frame the item stays selected.
                invItem.setOneTimeDisableDepthTest(true);
                to_ret[to_ret.length - 1] = invItem;
            }
        }
        return to_ret;
    }


    /**
     * Resolves an animation target. "$camera" gives the camera, and "$light0" to "$light7" give
     * the light at that index in the current lights array. Any other id is parsed as an integer:
     * into inv_items when type is "inv", otherwise into the current location's drawables. Example:
     * ("5", "inv") gives inv_items 5, while ("5", null) gives object 5 of whichever location is
     * current. A non-numeric id outside those names makes Integer.parseInt throw
     * NumberFormatException.
     */
    public SceneObject getObjectForAnimation(String id, String type) {
        return (id.equals("$camera")) ? camera : (id.equals("$light0")) ? getLightsById(0) : (id.equals("$light1")) ? getLightsById(1) : (id.equals("$light2")) ? getLightsById(2) : (id.equals("$light3")) ? getLightsById(3) : (id.equals("$light4")) ? getLightsById(4) : (id.equals("$light5")) ? getLightsById(5) : (id.equals("$light6")) ? getLightsById(6) : (id.equals("$light7")) ? getLightsById(7) : (type != null && type.equals("inv")) ? getInvObjectByIndex(Integer.parseInt(id)) : getObjectByIndex(Integer.parseInt(id));
    }

    /**
     * Posts a message to the engine's UI handler. The code travels in arg1 rather than
     * Message.what, so the receiver must read arg1; obj carries the payload, such as loading text
     * or a boolean. Message.obtain takes a message from Android's message pool.
     */
    public void sendMessage(int what, Object obj) {

        Message m = Message.obtain();
        m.arg1 = what;
        m.obj = obj;
        context.getMessagesHandler().sendMessage(m);
    }


    @Override
    public BaseLight[] getLights() {
        return lights;
    }

    /**
     * Indexes the light array in use right now. Location changes, loadLogic and flag 0 swap that
     * array, so one id can mean a different light afterwards, and an id beyond its length throws.
     */
    public BaseLight getLightsById(int id) {
        return lights[id];
    }

    /**
     * Asks the context on each call instead of returning the inv field that loadInventory set.
     */
    public Inventory getInventory() {
        return context.getInventory();
    }

    /**
     * Reads from whichever location is current, so one index names different objects in different
     * locations.
     */
    public A3dDrawable getObjectByIndex(int index) {
        return currentLocation.getDrawables().get(index);
    }

    /**
     * Index into the loadObjects list; for example 22 is the predohranitel model.
     */
    public A3dDrawable getInvObjectByIndex(int index) {
        return this.inv_items.get(index);
    }

    public TextHandler getTextHandler() {
        return textHandler;
    }

    public QuestEngine getContext() {
        return context;
    }

    public boolean hasInited() {
        return inited;
    }

    public void setInited(boolean inited) {
        this.inited = inited;
    }

    /**
     * Positions follow the loadAnimations order, from 0 to 62.
     */
    public IAnimationLine getAnimationByIndex(int index) {
        return animations.get(index);
    }

    public ArrayList<Trigger> getTriggers() {
        return triggers;
    }

    /**
     * ArrayList.add(index, element) inserts and shifts later entries up; it does not replace.
     * Adding ids 0, 1, 2 in that order lines each flag up with its id, while adding id 5 to a
     * three-entry list throws IndexOutOfBoundsException.
     */
    public void addTrigger(int id, Trigger t) {
        triggers.add(id, t);
    }

    public Trigger getTrigger(int id) {
        return triggers.get(id);
    }

    /**
     * Replaces the whole flag list. applyTriggerStates, loadLogic and processResult then read the
     * new list at the same fixed positions.
     */
    public void setTriggers(ArrayList<Trigger> triggers) {
        this.triggers = triggers;
    }

    /**
     * Each location keeps its own stack; processResult pushes onto the current location's stack
     * when moving to another node inside it.
     */
    public NodesStack getNodesStack() {
        return currentLocation.getNodesStack();
    }

    public Node getCurrentNode() {
        return currentLocation.getCurrentNode();
    }

    public Location getCurrentLocation() {
        return currentLocation;
    }

    /**
     * Until this is set to true, init returns without loading anything.
     */
    public void setCanInit(boolean canInit) {
        this.canInit = canInit;
    }

    /**
     * Replaces the array that getLights and getLightsById read. The next location change or
     * loadLogic replaces it again.
     */
    public void setLights(BaseLight[] lights) {
        this.lights = lights;
    }

    /**
     * These values are only stored here and reach the camera in init, so calling this after init
     * leaves the camera's settings as they are.
     */
    public void setParameters(float FOV, float ratio, float nearP, float farP, int width, int height) {
        this.FOV = FOV;
        this.ratio = ratio;
        this.nearPlaneDist = nearP;
        this.farPlaneDist = farP;
        this.width = width;
        this.height = height;
    }

    public int getLastUsedTexture() {
        return lastUsedTexture;
    }

    public void setLastUsedTexture(int lastUsedTexture) {
        this.lastUsedTexture = lastUsedTexture;
    }

    public boolean getNeedsTextureReload() {
        return needsTextureReload;
    }

    public void setNeedsTextureReload(boolean needsTextureReload) {
        this.needsTextureReload = needsTextureReload;
    }

    public Location[] getLocations() {
        return locations;
    }

    /**
     * Only swaps the reference. Unlike a location change in processResult, it does not save,
     * reapply trigger states, move the camera, pick lights or reset the frame array.
     */
    public void setCurrentLocation(Location currentLocation) {
        this.currentLocation = currentLocation;
    }


    public InputProcessor getInputProcessor() {
        return inputProc;
    }

    /**
     * Read once at the end of init: true loads the saved game, false plays the intro animation.
     */
    public void setLoadUponInit(boolean load) {
        this.loadUponInit = load;
    }

    /**
     * Read on every frame by run, which passes it to inputProc.move together with delta.
     */
    public void setDirection(float dir) {
        direction = dir;
    }


}
