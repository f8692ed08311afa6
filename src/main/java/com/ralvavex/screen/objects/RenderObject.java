package com.ralvavex.screen.objects;

import com.github.openjson.JSONObject;
import com.ralvavex.engine.graphics.g2d.SpriteBatch;
import com.ralvavex.engine.graphics.glutils.ShapeRenderer;
import com.ralvavex.screen.JoyConfig;
import com.ralvavex.screen.base.JoyPoint;
import com.ralvavex.screen.base.JoyRectangle;
import com.ralvavex.screen.effect.EffectListener;
import com.ralvavex.screen.util.TouchEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of every actor: its name, its position in pixels (its config gives it in fractions of
 * the screen), its box around that position, scale, rotation, alpha, visibility, and its parent
 * and children.
 */
public abstract class RenderObject {

	/** Where the actor draws itself; the base keeps it at the position. */
	protected JoyPoint mDrawPosition;

	private String mActorName = "";
	private JoyPoint mPosition = new JoyPoint(0, 0);
	private JoyPoint mInitPosition = mPosition;
	/** The box in fractions of the screen around the position: left, bottom, right, top. */
	private float[] mBox = new float[4];
	private JoyRectangle mActorBox = new JoyRectangle(0, 0, 0, 0);
	private float mScaleX = 1f;
	private float mScaleY = 1f;
	private float mRotation = 0f;
	private float mAlpha = 1f;
	private boolean mHide = false;
	private boolean mFocus = false;
	private int mFollowType = 0;
	private RenderObject mParent;
	private List<RenderObject> mChildren = new ArrayList<RenderObject>();
	/** rotation, centre x, centre y, scale x, scale y, and the position when it was set. */
	private float[] mTransform;
	private String mEffectName;
	private EffectListener mEffectListener;

	public RenderObject() {
	}

	public abstract float getWidth();

	public abstract float getHeight();

	public abstract void onDraw(SpriteBatch sb, boolean delta);

	/**
	 * Reads joy_actor_name, joy_actor_pos ("x,y" in fractions of the screen) and joy_actor_box
	 * ("left, bottom, right, top" in fractions of the screen around the position).
	 */
	protected void initialize(JSONObject data) {
		setActorName(data.getString("joy_actor_name"));
		float[] pos = parse(data.getString("joy_actor_pos"));
		setPositon(new JoyPoint(pos[0] * JoyConfig.screenWidthDestiny, pos[1] * JoyConfig.screenHeightDestiny));
		InitBox(data.getString("joy_actor_box"));
		mInitPosition = getPositon();
	}

	private static float[] parse(String values) {
		String[] parts = values.split(",");
		float[] ret = new float[parts.length];
		for (int i = 0; i < parts.length; i++) {
			ret[i] = Float.parseFloat(parts[i].trim());
		}
		return ret;
	}

	public JSONObject ToJsonObject() {
		JSONObject json = new JSONObject();
		json.put("joy_actor_name", getActorName());
		json.put("joy_actor_pos", getPositon().x / JoyConfig.screenWidthDestiny + ","
				+ getPositon().y / JoyConfig.screenHeightDestiny);
		json.put("joy_actor_box", getActorBox());
		return json;
	}

	public boolean isNull() {
		return false;
	}

	public String getActorName() {
		return mActorName;
	}

	protected void setActorName(String actorName) {
		mActorName = actorName;
	}

	public JoyPoint getPositon() {
		return mPosition;
	}

	protected void setPositon(JoyPoint p) {
		mPosition = p;
		mDrawPosition = p;
		updateBox();
	}

	public void SetPositon(float x, float y) {
		setPositon(new JoyPoint(x, y));
	}

	public void MoveTo(float x, float y) {
		SetPositon(x, y);
	}

	public void Move(float x, float y) {
		SetPositon(getPositon().x + x, getPositon().y + y);
	}

	/** The point of the actor that its position names, in fractions of its size: its centre. */
	public JoyPoint getAnchor() {
		return new JoyPoint(0.5f, 0.5f);
	}

	/** The bottom-left corner: the position less anchor times size. */
	protected JoyPoint getBlPos() {
		JoyPoint anchor = getAnchor();
		return new JoyPoint(getPositon().x - anchor.x * getWidth(), getPositon().y - anchor.y * getHeight());
	}

	protected void InitBox(String box) {
		mBox = parse(box);
		updateBox();
	}

	/** Places the box, in pixels, around the current position. */
	protected void updateBox() {
		float w = JoyConfig.screenWidthDestiny;
		float h = JoyConfig.screenHeightDestiny;
		mActorBox = new JoyRectangle(mPosition.x + mBox[0] * w, mPosition.y + mBox[1] * h,
				(mBox[2] - mBox[0]) * w, (mBox[3] - mBox[1]) * h);
	}

	/** Sets the box in pixels, from its bottom-left corner. */
	public void setActorBox(float pX, float pY, float pWidth, float pHeight) {
		float w = JoyConfig.screenWidthDestiny;
		float h = JoyConfig.screenHeightDestiny;
		mBox = new float[] { (pX - mPosition.x) / w, (pY - mPosition.y) / h,
				(pX + pWidth - mPosition.x) / w, (pY + pHeight - mPosition.y) / h };
		updateBox();
	}

	/** The box as joy_actor_box gives it. */
	public String getActorBox() {
		return mBox[0] + "," + mBox[1] + "," + mBox[2] + "," + mBox[3];
	}

	public JoyRectangle GetCollisonBox() {
		return mActorBox;
	}

	public boolean isInActorBox(String type, float pX, float pY) {
		return mActorBox.contains(pX, pY);
	}

	public boolean CheckCollide(RenderObject actor) {
		return mActorBox.overlaps(actor.GetCollisonBox());
	}

	/** Whether the point "x,y", in fractions of the screen, lies in the box. */
	public boolean CompareActor(String stringBoxPoint) {
		float[] point = parse(stringBoxPoint);
		return isInActorBox("", point[0] * JoyConfig.screenWidthDestiny, point[1] * JoyConfig.screenHeightDestiny);
	}

	/** A touch in the box of a shown actor is its action. */
	public boolean DoAction(TouchEvent event) {
		if (!isHide() && isInActorBox("", event.x, event.y)) {
			onAction(event);
			return true;
		}
		return false;
	}

	protected void onAction(TouchEvent t) {
	}

	/** Turns and scales the actor, and turns and scales its position about the centre cx, cy. */
	public void setActorTransform(float rotate, float cx, float cy, float scalex, float scaley) {
		mTransform = new float[] { rotate, cx, cy, scalex, scaley, getPositon().x, getPositon().y };
		transform();
	}

	protected void transform() {
		if (mTransform == null) {
			return;
		}
		float[] t = mTransform;
		double angle = Math.toRadians(t[0]);
		float dx = (t[5] - t[1]) * t[3];
		float dy = (t[6] - t[2]) * t[4];
		SetPositon(t[1] + (float) (dx * Math.cos(angle) - dy * Math.sin(angle)),
				t[2] + (float) (dx * Math.sin(angle) + dy * Math.cos(angle)));
		setRotation(t[0]);
		setScale(t[3], t[4]);
	}

	public void stopActorTransform() {
		mTransform = null;
	}

	public void SetActorEffeect(String effectName, EffectListener l) {
		mEffectName = effectName;
		mEffectListener = l;
	}

	public void DrawDebug(ShapeRenderer renderer) {
		JoyRectangle box = GetCollisonBox();
		renderer.rect(box.x, box.y, box.width, box.height);
	}

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	public void setScale(float s) {
		mScaleX = s;
		mScaleY = s;
	}

	public void setScale(float scalex, float scaley) {
		mScaleX = scalex;
		mScaleY = scaley;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(float degree) {
		mRotation = degree;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void setAlpha(float alpha) {
		mAlpha = alpha;
	}

	public void Hide() {
		mHide = true;
	}

	public void UnHide() {
		mHide = false;
	}

	public boolean isHide() {
		return mHide;
	}

	public void addChild(RenderObject child) {
		mChildren.add(child);
		child.setParent(this);
	}

	public void removeChild(RenderObject child) {
		if (mChildren.remove(child)) {
			child.setParent(null);
		}
	}

	public void setParent(RenderObject parent) {
		mParent = parent;
	}

	public RenderObject getParent() {
		return mParent;
	}

	public int getFollowType() {
		return mFollowType;
	}

	public void setFollowType(int type) {
		mFollowType = type;
	}

	public void setFocus(boolean focus) {
		mFocus = focus;
	}

	/** Back to the first position, scale 1, no rotation and full alpha. */
	public void reset() {
		stopActorTransform();
		setPositon(mInitPosition);
		setScale(1f, 1f);
		setRotation(0f);
		setAlpha(1f);
	}

	public void release() {
		for (RenderObject child : mChildren) {
			child.setParent(null);
		}
		mChildren.clear();
	}
}
