/*
 * Shows adapter-supplied fragments as a stack of up to four cards that the user drags and flings
 * left, right or up, or taps. Four FrameLayout containers are recycled: views[0] is the front
 * card, and each rest slot's scale and vertical offset come from optionInfos, which are computed
 * once the first layout has measured the view. Touch moves translate the front card and, through
 * rise(), grow the cards behind it toward the next slot. On release the card either flies out
 * (autoTo*) or springs back (bank), and isOption blocks further input until that animation ends.
 * After a fly-out that the listener accepts, showIndex advances and nextView() destroys the old
 * fragment and rebinds the freed container as the back card.
 */
package com.tellarix.mimi.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellarix.mimi.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LikeView extends FrameLayout {
    // 卡片缩小倍数
    private static final float MIN_SCALE = 0.85f;
    /**
     * Scale of the second card; the third and fourth cards use MIN_SCALE.
     */
    private static final float MID_SCALE = 0.95f;

    // 滑动缩小的最大距离
    private static final float MAX_MOVE_DISTANCE = 400;

    /**
     * Drag factors: finger pixels times these give the value that rise() and the animators work
     * in, so horizontal drags count for 0.5 and vertical drags for 0.8.
     */
    private static final float SLIDE_SPEED_X = 0.5f;
    private static final float SLIDE_SPEED_Y = SLIDE_SPEED_X + 0.3f;

    /**
     * A release with both axes under 10 px counts as a tap.
     */
    private static final float FLIP_DISTANCE = 10;

    /**
     * Past 200 px of finger travel on the dominant axis, a release commits the swipe and
     * checkOptionStatus() reports a direction.
     */
    private static final int MIN_MOVE_DISTANCE = 200;

    /**
     * Fly-out distances in px. X also scales drags, so the front card moves 1300 / 400 × 0.5 =
     * 1.625 px per finger pixel horizontally.
     */
    private static final float MAX_OUT_DISTANCE = 1300;
    private static final float MAX_OUT_DISTANCE_Y = MAX_OUT_DISTANCE + 700;
    /**
     * A release sooner than FLING_TIME (500 ms) after the down event commits the swipe whatever
     * the distance.
     */
    private static final int ANI_TIME = 400;
    private static final int FLING_TIME = ANI_TIME + 100;
    private Context context;
    private LikeViewAdapter adapter;

    /**
     * The four recycled card containers in stack order; index 0 is the front card, and the list
     * keeps all four whether they are bound or not.
     */
    private List<ViewGroup> views;
    /**
     * Adapter position of the front card; -1 means not yet bound, and dataSetChanged() turns it
     * into 0.
     */
    private int showIndex = -1;

    /**
     * Extra downward offset per stack level, so each card behind shows 10 dp below the one in
     * front of it.
     */
    private int cardInterval = Utils.dpToPx(10);
    /**
     * Rest scale and translationY for each of the four stack slots, indexed like views.
     */
    private List<OptionInfo> optionInfos;

    private float downX;
    private float downY;
    /**
     * Down position minus current position, so a positive distanceX means the finger went left and
     * a positive distanceY means it went up.
     */
    private float distanceX;
    private float distanceXabs;
    private float distanceY;
    private float distanceYabs;
    private long downTime;

    private LikeObserver observer;

    /**
     * Set once the posted runnable has measured the stack; until then data changes are not bound.
     */
    private boolean isInitOk;
    /**
     * True while a fly-out or spring-back runs; touches and toLeft/toRight/toTop are ignored
     * during that time.
     */
    private boolean isOption = false;

    /**
     * Bound fragments that implement OnOptionStatusChangeListener, in stack order; index 0 gets
     * the drag status.
     */
    private List<OnOptionStatusChangeListener> children;

    private int originalCardHeight;
    private float midTranslationY;
    private float minTranslationY;

    /**
     * Last adapter position, refreshed by dataSetChanged().
     */
    private int maxIndex;
    private OnLikeViewListener onLikeViewListener;
    private OnDataChangeListener onLikeViewDataChangeListener;

    public LikeView(@NonNull Context context) {
        this(context, null);
    }

    public LikeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        views = new ArrayList<>();
        children = new ArrayList<>();
        FrameLayout likeImgLayout;

        FrameLayout.LayoutParams frameLayoutParams;
        // Each container gets a generated id, which the adapter uses as the fragment container id
        // and inside the fragment tag.
        for (int i = 0; i < 4; i++) {
            likeImgLayout = new FrameLayout(context);
            frameLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            frameLayoutParams.setMargins(Utils.dpToPx(17), Utils.dpToPx(20), Utils.dpToPx(17), Utils.dpToPx(20));
            likeImgLayout.setId(View.generateViewId());
            views.add(0, likeImgLayout);
        }

        // Runs after the first layout so that getMeasuredHeight() is known; the 40 dp taken off
        // are the 20 dp top and bottom margins.
        post(new Runnable() {
            @Override
            public void run() {
                optionInfos = new ArrayList<>();
                originalCardHeight = getMeasuredHeight() - Utils.dpToPx(40);

                // Scaling is about the centre, so a card at 0.95 loses h × 0.025 at its bottom
                // edge. Translating by that plus one interval puts its bottom edge cardInterval
                // below the front card's. Example: h = 1000 px and an interval of 30 px give 55
                // px, and the 0.85 slot gives 75 + 60 = 135 px.
                midTranslationY = ((originalCardHeight - originalCardHeight * MID_SCALE) / 2) + cardInterval;
                minTranslationY = ((originalCardHeight - originalCardHeight * MIN_SCALE) / 2) + cardInterval * 2;

                optionInfos.add(new OptionInfo(1, 0));
                optionInfos.add(new OptionInfo(MID_SCALE, midTranslationY));
                optionInfos.add(new OptionInfo(MIN_SCALE, minTranslationY));
                // The fourth slot matches the third, so the fourth card sits hidden behind the
                // third until it moves up.
                optionInfos.add(new OptionInfo(MIN_SCALE, minTranslationY));

                // An adapter set before this point was only stored, so it is bound here.
                if (adapter != null) {
                    dataSetChanged();
                }

                isInitOk = true;
            }
        });
    }

    public void setOnLikeListener(OnLikeViewListener onLikeViewListener) {
        this.onLikeViewListener = onLikeViewListener;
    }

    public void setOnLikeViewDataChangeListener(OnDataChangeListener onLikeViewDataChangeListener) {
        this.onLikeViewDataChangeListener = onLikeViewDataChangeListener;
    }

    /**
     * A null adapter is ignored. The observer is created once and handed to each new adapter.
     * showIndex resets so that binding starts at position 0, and before the first layout the
     * posted runnable does the binding.
     */
    public void setAdapter(LikeViewAdapter adapter) {
        if (adapter == null) {
            return;
        }
        this.adapter = adapter;

        if (null == observer) {
            observer = new LikeObserver();
        }
        adapter.setLikeObserver(observer);

        showIndex = -1;

        if (isInitOk) {
            dataSetChanged();
        }
    }

    /**
     * 获取操作的位置
     */
    public int getOptionIndex() {
        // Advancing increments showIndex before nextView() runs, so this is the position of the
        // card most recently swiped away.
        return showIndex -1;
    }

    /**
     * Rebuilds the whole stack from showIndex. Every container is detached, then up to four
     * fragments are bound; fewer are bound near the end, e.g. a count of 6 with showIndex 4 binds
     * two. The transaction is committed before rest positions are reapplied. A missing or empty
     * adapter leaves the view empty.
     */
    void dataSetChanged() {
        removeAllViews();
        children.clear();
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        maxIndex = adapter.getCount() - 1;
        if (showIndex == -1) {
            showIndex = 0;
        }
        int show = 4;
        if (showIndex + 4 > adapter.getCount()) {
            show = adapter.getCount() - showIndex;
        }
        FrameLayout.LayoutParams frameLayoutParams;
        for (int i = 0; i < show; i++) {
            Object object = adapter.instantiateItem(views.get(i), showIndex + i);
            if (object instanceof OnOptionStatusChangeListener) {
                children.add((OnOptionStatusChangeListener) object);
            }
            if (!views.get(i).isAttachedToWindow()) {
                frameLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                frameLayoutParams.setMargins(Utils.dpToPx(17), Utils.dpToPx(20), Utils.dpToPx(17), Utils.dpToPx(20));
                // Adding at child index 0 puts each later container under the earlier ones, so
                // views[0] draws on top.
                addView(views.get(i), 0, frameLayoutParams);
            }
        }
        // The fragment adds queued by instantiateItem take effect only here.
        adapter.finishUpdate();

        initViews();
    }

    /**
     * Returns every container to its slot's rest scale and offset and clears horizontal drag.
     * optionInfos must exist, so this needs the posted runnable to have run.
     */
    private void initViews() {
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setScaleX(optionInfos.get(i).scale);
            views.get(i).setScaleY(optionInfos.get(i).scale);
            views.get(i).setTranslationX(0);
            views.get(i).setTranslationY(optionInfos.get(i).translationY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch falls through to FrameLayout when there is nothing to swipe, every card is used,
        // or an animation is running.
        if (adapter == null || adapter.getCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (showIndex > maxIndex) {
            return super.onTouchEvent(event);
        }
        if (isOption) {
            return super.onTouchEvent(event);
        }

        int status;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTime = System.currentTimeMillis();
                // Clears any offsets left from an earlier gesture before the new drag starts.
                initViews();
                break;
            case MotionEvent.ACTION_UP:
                distanceX = downX - event.getX();
                distanceY = downY - event.getY();
                distanceXabs = Math.abs(distanceX);
                distanceYabs = Math.abs(distanceY);

                // Tap: onClick gets the front card's position and nothing moves.
                if (distanceXabs < FLIP_DISTANCE && distanceYabs < FLIP_DISTANCE) {
                    if (onLikeViewListener != null) {
                        onLikeViewListener.onClick(showIndex);
                    }
                    return true;
                }

                long time = System.currentTimeMillis() - downTime;
                // The dominant axis picks the direction. Example: a drag of 150 px left in 300 ms
                // flies out left because it took less than FLING_TIME, while the same drag over
                // 800 ms springs back. bank() gets the finger offset, which is the negated
                // distances.
                if (distanceXabs > distanceYabs) {
                    if (distanceX > 0) {
                        if (distanceX > MIN_MOVE_DISTANCE || time < FLING_TIME) {
                            autoToLeft(distanceX);
                        } else {
                            bank(-distanceX, -distanceY);
                        }
                    } else {
                        if (Math.abs(distanceX) > MIN_MOVE_DISTANCE || time < FLING_TIME) {
                            autoToRight(-distanceX);
                        } else {
                            bank(-distanceX, -distanceY);
                        }
                    }
                } else {
                    if (distanceY > 0) {
                        if (Math.abs(distanceY) > MIN_MOVE_DISTANCE || time < FLING_TIME) {
                            autoToTop(distanceY);
                        } else {
                            bank(-distanceX, -distanceY);
                        }
                    } else {
                        // Downward swipes are not committed; the card always springs back.
                        bank(-distanceX, -distanceY);
                    }
                }

                break;
            case MotionEvent.ACTION_MOVE:
                distanceX = downX - event.getX();
                distanceY = downY - event.getY();
                distanceXabs = Math.abs(distanceX);
                distanceYabs = Math.abs(distanceY);

                // move() expects Y as a finger offset, so the sign is flipped back.
                move(distanceX, -distanceY);

                // The front fragment sees 0 to 3 live as the drag crosses 200 px.
                status = checkOptionStatus();

                if (children.size() > 0) {
                    children.get(0).onStatusChange(status);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A parent took the gesture: the card springs back and shows no choice.
                bank(event.getX() - downX, event.getY() - downY);
                if (children.size() > 0) {
                    children.get(0).onStatusChange(0);
                }
                break;
        }
        return true;
    }

    /**
     * Maps the current drag to 1 (left), 2 (right) or 3 (up) once the dominant axis passes 200 px,
     * and to 0 otherwise; these codes match the status argument of doBack().
     */
    private int checkOptionStatus() {
        int status = 0;
        if (distanceXabs > distanceYabs) {
            if (distanceX > 0) {
                if (distanceX > MIN_MOVE_DISTANCE) {
                    status = 1;
                }
            } else {
                if (Math.abs(distanceX) > MIN_MOVE_DISTANCE) {
                    status = 2;
                }
            }
        } else {
            if (distanceY > 0) {
                if (Math.abs(distanceY) > MIN_MOVE_DISTANCE) {
                    status = 3;
                }
            }
        }
        return status;
    }

    /**
     * Advances the stack after showIndex was incremented. With a data listener and no item left,
     * it only reports onNoData(). Otherwise the front container is detached and its fragment
     * destroyed. If position showIndex + 3 exists, the container is rebound to that item and added
     * as the bottom child. It is appended to views in either case, so the list keeps four entries
     * and rotates. Example: showIndex 5 of 10 binds position 8.
     */
    private void nextView() {
        if (onLikeViewDataChangeListener != null) {
            if (showIndex > maxIndex) {
                onLikeViewDataChangeListener.onNoData();
                return;
            }
        }
        adapter.getItem(showIndex - 1);
        if (showIndex > -1) {
            ViewGroup container = views.get(0);
            removeView(container);

            views.remove(0);
            if (children.size() > 0) {
                children.remove(0);
            }
            adapter.destroyItem(container, showIndex - 1);
            if (showIndex + 3 < adapter.getCount()) {
                Object next = adapter.instantiateItem(container, showIndex + 3);
                if (next instanceof OnOptionStatusChangeListener) {
                    children.add((OnOptionStatusChangeListener) next);
                }
                addView(container, 0);
            }
            views.add(container);
            adapter.finishUpdate();
        }

        // Every container moves one slot forward to its new rest state.
        initViews();
    }

    /**
     * Advances without animation and without swipe callbacks.
     */
    public void next() {
        showIndex++;
        nextView();
    }

    /**
     * Programmatic left swipe: starts the fly-out from rest, as if the finger had not moved. A
     * showIndex equal to the count means every card is used.
     */
    public void toLeft() {
        if (null == adapter || adapter.getCount() == 0) return;
        // A fly-out or spring-back still running finishes first.
        if (isOption) return;
        if (showIndex == adapter.getCount()) return;
        initViews();
        autoToLeft(0);
    }

    public void toRight() {
        if (null == adapter || adapter.getCount() == 0) return;
        if (isOption) return;
        if (showIndex == adapter.getCount()) return;
        initViews();
        autoToRight(0);
    }

    public void toTop() {
        if (null == adapter || adapter.getCount() == 0) return;
        if (isOption) return;
        if (showIndex == adapter.getCount()) return;
        initViews();
        autoToTop(0);
    }

    /**
     * Undoes the last swipe. showIndex steps back, the adapter notification rebinds the stack with
     * the previous card in front, and status picks where that card flies back from. Example:
     * status 1 calls bank(-1300, 0), so X starts at -650 in animator units, i.e. -2112.5 px, and
     * returns to 0. Status 0 shows the card in place.
     */
    public void doBack(int status) {
        if (showIndex <= 0) return;

        showIndex--;
        adapter.notifyDataSetChanged();

        switch (status) {
            case 0:

                break;
            case 1: // 左
                bank(-MAX_OUT_DISTANCE, 0);
                break;
            case 2: // 右
                bank(MAX_OUT_DISTANCE, 0);
                break;

            case 3: // 上
                bank(0, -MAX_OUT_DISTANCE_Y);
                break;
        }

        if (onLikeViewListener != null) {
            onLikeViewListener.onBack(showIndex);
        }
    }


    /**
     * Translates the front card with the finger: X by -1.625 × distanceX and Y by 0.8 × the
     * finger's vertical offset, e.g. 100 px left gives -162.5 px. rise() reads the distance
     * fields, so they must already be set.
     */
    private void move(float distanceX, float distanceY) {
        views.get(0).setTranslationX(distanceX * SLIDE_SPEED_X / MAX_MOVE_DISTANCE * -MAX_OUT_DISTANCE);
        views.get(0).setTranslationY(distanceY * SLIDE_SPEED_Y / MAX_OUT_DISTANCE_Y * MAX_OUT_DISTANCE_Y);
        rise();
    }

    /**
     * Animates from the dragged value (half the finger distance) to 400, i.e. translation -1300
     * px. The distance fields track the value in finger pixels, as move() sets them, so rise()
     * brings the next card fully forward without a jump. The listener's return value decides
     * between advancing and returning the card; with no listener the card always returns.
     */
    private void autoToLeft(float distanceX) {
        isOption = true;
        ValueAnimator valueAnimator = ValueAnimator.ofInt((int) (distanceX * SLIDE_SPEED_X), (int) MAX_MOVE_DISTANCE);
        valueAnimator.setDuration(ANI_TIME);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                LikeView.this.distanceX = animatedValue / SLIDE_SPEED_X;
                LikeView.this.distanceY = 0;
                float translation = animatedValue / MAX_MOVE_DISTANCE * -MAX_OUT_DISTANCE;
                views.get(0).setTranslationX(translation);
                rise();
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (children.size() > 0) {
                    children.get(0).onStatusChange(4);
                }
                // More data is requested when fewer than four items remain ahead, e.g. a count of
                // 10 with showIndex now 7 leaves 3. isOption clears only after nextView() has
                // rotated the stack.
                if (null != onLikeViewListener && onLikeViewListener.onScrollLeft(showIndex)) {
                    LikeView.this.showIndex++;
                    if (null != onLikeViewDataChangeListener) {
                        if ((adapter.getCount() - showIndex) < 4) {
                            onLikeViewDataChangeListener.onLoadmore();
                        }
                    }
                    nextView();
                    isOption = false;
                } else {
                    initViews();
                    isOption = false;
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * distanceX 正
     */
    private void autoToRight(float distanceX) {
        // Mirror of autoToLeft() with a positive translation. Callers pass the rightward finger
        // distance as a positive number, and onScrollRight() decides the outcome.
        isOption = true;
        ValueAnimator valueAnimator = ValueAnimator.ofInt((int) (distanceX * SLIDE_SPEED_X), (int) MAX_MOVE_DISTANCE);
        valueAnimator.setDuration(ANI_TIME);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                LikeView.this.distanceX = animatedValue / SLIDE_SPEED_X;
                LikeView.this.distanceY = 0;
                float translation = animatedValue / MAX_MOVE_DISTANCE * MAX_OUT_DISTANCE;
                views.get(0).setTranslationX(translation);
                rise();
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (children.size() > 0) {
                    children.get(0).onStatusChange(4);
                }
                if (null != onLikeViewListener && onLikeViewListener.onScrollRight(showIndex)) {
                    LikeView.this.showIndex++;
                    if (null != onLikeViewDataChangeListener) {
                        if ((adapter.getCount() - showIndex) < 4) {
                            onLikeViewDataChangeListener.onLoadmore();
                        }
                    }
                    nextView();
                    isOption = false;
                } else {
                    initViews();
                    isOption = false;
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * Flies the front card up from its dragged position (0.8 × finger distance, matching move())
     * to 2000 px above; translationY is minus the animated value. Both distance fields are set to
     * that value, so rise() treats the drag as vertical. onScrollTop() decides between advancing
     * and returning the card.
     */
    private void autoToTop(float distanceY) {
        isOption = true;
        views.get(0).getTranslationY();
        ValueAnimator valueAnimator = ValueAnimator.ofInt((int) (distanceY * SLIDE_SPEED_Y), (int) MAX_OUT_DISTANCE_Y);
        valueAnimator.setDuration(ANI_TIME);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                LikeView.this.distanceX = animatedValue;
                LikeView.this.distanceY = animatedValue;
                float translation = (animatedValue / MAX_OUT_DISTANCE_Y) * -MAX_OUT_DISTANCE_Y;
                views.get(0).setTranslationY(translation);
                rise();
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (children.size() > 0) {
                    children.get(0).onStatusChange(4);
                }
                if (null != onLikeViewListener && onLikeViewListener.onScrollTop(showIndex)) {
                    LikeView.this.showIndex++;
                    if (null != onLikeViewDataChangeListener) {
                        if ((adapter.getCount() - showIndex) < 4) {
                            onLikeViewDataChangeListener.onLoadmore();
                        }
                    }
                    nextView();
                    isOption = false;
                } else {
                    initViews();
                    isOption = false;
                }
            }
        });
        valueAnimator.start();

    }

    /**
     * Springs the front card back from the finger offset, with X and Y animated together over 400
     * ms. horizontal lets only the dominant axis drive rise(), so the cards behind shrink back
     * along it. X maps through 1300 / 400 exactly as in move(), so the card does not jump.
     */
    private void bank(float distanceX, float distanceY) {
        isOption = true;
        distanceX = distanceX * SLIDE_SPEED_X;
        distanceY = distanceY * SLIDE_SPEED_Y;
        final boolean horizontal = Math.abs(distanceX) > Math.abs(distanceY);

        // X and Y run as two animators of equal length started together; only the Y animator
        // clears isOption, so the pair ends as one.
        ValueAnimator valueAnimator = ValueAnimator.ofInt((int) distanceX, 0);
        valueAnimator.setDuration(ANI_TIME);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                LikeView.this.distanceX = animatedValue / SLIDE_SPEED_X;
                LikeView.this.distanceY = 0;
                float translation = animatedValue / MAX_MOVE_DISTANCE * MAX_OUT_DISTANCE;
                views.get(0).setTranslationX(translation);
                if (horizontal) {
                    rise();
                }
            }
        });
        valueAnimator.start();

        // Y maps 1:1 as in move(), e.g. a finger 100 px down starts the card at 80 px.
        ValueAnimator valueAnimator1 = ValueAnimator.ofInt((int) distanceY, 0);
        valueAnimator1.setDuration(ANI_TIME);
        valueAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                float translation = (animatedValue / MAX_OUT_DISTANCE_Y) * MAX_OUT_DISTANCE_Y;
                views.get(0).setTranslationY(translation);

                if (!horizontal) {
                    // rise() reads the distances in finger pixels
                    LikeView.this.distanceX = 0;
                    LikeView.this.distanceY = animatedValue / SLIDE_SPEED_Y;
                    rise();
                }
            }
        });

        valueAnimator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isOption = false;
            }
        });
        valueAnimator1.start();
    }

    /**
     * 向上补位动画
     */
    private void rise() {
        // Takes the larger of |distanceX| × 0.5 and |distanceY| × 0.8, clamped to 0–400, as
        // progress. The second card moves from the mid slot to the front slot, and the third from
        // the min slot to the mid slot. Example: 200 px left gives 100, i.e. 25 %, so the second
        // card scales to 0.9625 and keeps 75 % of midTranslationY. The fourth card stays where it
        // is.
        float offsetX = distanceX;
        float offsetY = distanceY;
        float max;
        if (Math.abs(offsetX) * SLIDE_SPEED_X > Math.abs(offsetY) * SLIDE_SPEED_Y) { // 左右
            max = Math.abs(offsetX) * SLIDE_SPEED_X;
        } else { // 上下
            max = Math.abs(offsetY) * SLIDE_SPEED_Y;
        }
        if (max > MAX_MOVE_DISTANCE) {
            max = MAX_MOVE_DISTANCE;
        }
        if (max < 0) {
            max = 0;
        }
        float percentage = max / MAX_MOVE_DISTANCE;

        float scale = MID_SCALE + (1 - MID_SCALE) * percentage;
        if (views.size() > 2) {
            views.get(1).setScaleX(scale);
            views.get(1).setScaleY(scale);

            views.get(1).setTranslationY(midTranslationY - midTranslationY * percentage);
        }

        if (views.size() > 3) {
            float scale1 = MIN_SCALE + (MID_SCALE - MIN_SCALE) * percentage;
            views.get(2).setScaleX(scale1);
            views.get(2).setScaleY(scale1);
            views.get(2).setTranslationY(minTranslationY - (minTranslationY - midTranslationY) * percentage);
        }

    }

    /**
     * Callbacks receive showIndex at the time of the event. The onScroll* methods run when a
     * fly-out ends: true advances the stack, while false or no listener returns the card.
     */
    public interface OnLikeViewListener {
        /**
         * 左滑
         *
         * @return true - 3+1
         */
        boolean onScrollLeft(int index);

        /**
         * 右滑
         *
         * @return true - 3+1
         */
        boolean onScrollRight(int index);

        /**
         * 上滑
         *
         * @return true - 3+1
         */
        boolean onScrollTop(int index);

        /**
         * 撤销
         */
        void onBack(int index);

        /**
         * 点击
         */
        void onClick(int index);
    }

    /**
     * Implemented by bound fragments to follow the drag: 0 none, 1 left, 2 right, 3 up, and 4 once
     * a fly-out ends.
     */
    public interface OnOptionStatusChangeListener {
        void onStatusChange(int option);
    }

    /**
     * Rest state of one stack slot.
     */
    static class OptionInfo {
        float scale;
        float translationY;

        public OptionInfo(float scale, float translationY) {
            this.scale = scale;
            this.translationY = translationY;
        }
    }

    /**
     * onLoadmore() fires after an advance that leaves fewer than four items ahead; onNoData()
     * fires when nextView() finds no item at showIndex.
     */
    public interface OnDataChangeListener {
        /**
         * 加载更多接口
         */
        void onLoadmore();

        /**
         * 无数据刷新
         */
        void onNoData();
    }

    /**
     * Links adapter notifications to rebinding of the stack.
     */
    private class LikeObserver extends DataSetObserver {

        LikeObserver() {
        }

        @Override
        public void onChanged() {
            // Before the first layout there is nothing to place; the posted runnable binds then.
            if (isInitOk)
                dataSetChanged();
        }

        @Override
        public void onInvalidated() {
            // Invalidation restarts the stack at the first item.
            showIndex = 0;
            if (isInitOk)
                dataSetChanged();
        }
    }

}
