/*
 * Lets the user place, drag, scale, rotate and delete word frames (AddWordFrame views) stacked in
 * this FrameLayout. addWord creates a frame at a fixed start position, pairs it with its hit
 * rectangle in a WordItem and gives it its own TouchHandler. All handlers share this view's state
 * (items, selectedIndex, currentFrame, matrix, savedMatrix, mode). On touch-down the touched item
 * is picked and its matrix is saved. Each move rebuilds the matrix from that snapshot, then
 * recomputes the frame's four corners and padded rectangle for the next hit test.
 */
package com.melvalia.addworddemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.melvalia.addworddemo.util.DebugLog;
import com.melvalia.addworddemo.util.LayoutCapture;
import com.melvalia.addworddemo.util.ScreenUtil;
import com.melvalia.addworddemo.view.AddWordFrame;
import com.melvalia.addworddemo.view.AddWordOutsideLinearLayout;
import com.melvalia.addworddemo.view.WordItem;
import com.melvalia.addworddemo.view.WordRect;

import java.util.ArrayList;
import java.util.List;

public class DrawView extends FrameLayout{
    /**
     * Kept so the drag bounds in onTouch can read the screen size again.
     */
    private Context context;
    /**
     * 屏幕宽高
     */
    private int screenWidth, screenHeight;
    /**
     * 该容器内的控件集合
     */
    private List<WordItem> items;
    /**
     * 最初图片的起始坐标
     */
    private int startX, startY;
    /**
     * 图片宽高
     */
    private int imageWidth, imageHeight;
    /**
     * 当前模式
     */
    private int mode;
    /**
     * 当前模式下绘制的AddWordFrame
     */
    private AddWordFrame currentFrame;
    /**
     * Set on touch-down to the selected frame's matrix, then rebuilt on every move and passed back
     * through setMatrix.
     */
    private Matrix matrix = new Matrix();
    /**
     * Snapshot taken at touch-down; each move starts again from it, so a transform is relative to
     * where the gesture began rather than summed over events.
     */
    private Matrix savedMatrix = new Matrix();
    /**
     * 新增控件容器
     */
    private AddWordOutsideLinearLayout outsideLayout;
    /**
     * 填充得bitmap
     */
    private Bitmap layoutBitmap;
    private WordFrameListener listener;
    /**
     * 选中的位置
     */
    private int selectedIndex = -1;
    /**
     * 双击事件
     */
    private DoubleClickListener doubleClickListener;
    /**
     * Milliseconds: a touch-down within 300 of the recorded time counts as a double tap.
     */
    private final long doubleClickTimeout = 300;
    /**
     * Updated only when a tap is not a double tap. Taps at 0, 200 and 250 ms each fire after the
     * first, because all are measured from 0.
     */
    private long lastClickTime;

    public DrawView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public DrawView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DrawView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by all three constructors; the screen size is read once here and used to place new
     * frames.
     */
    private void initView(final Context context) {
        this.context = context;
        items = new ArrayList<>();
        screenWidth = ScreenUtil.getScreenWidth(context);
        screenHeight = ScreenUtil.getScreenHeight(context);
    }

    /**
     * 两点间距离
     */
    private static float distance(PointF first, PointF second) {
        // Plain Euclidean distance, used for the center-to-corner scale ratio.
        float dx = first.x - second.x;
        float dy = first.y - second.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * 添加水印
     *
     * @param bitmap
     */
    public final void addWord(Bitmap bitmap, String skuId, boolean isQrcode) {
        // Only the first selected frame found from the end is cleared, which relies on at most one
        // frame being selected at a time.
        try {
            for (int i = items.size() - 1; i >= 0; i--) {
                WordItem item = items.get(i);
                AddWordFrame frame = item.getFrame();
                if (frame.isSelect()) {
                    frame.setSelect(false);
                    break;
                }
            }
            currentFrame = new AddWordFrame(getContext(),bitmap);
            currentFrame.setSelect(true);
            this.addView(currentFrame);
            outsideLayout = currentFrame.getLayout();
            layoutBitmap = LayoutCapture.capture(outsideLayout);
            imageWidth = currentFrame.getmImageWidth();
            imageHeight = currentFrame.getmImageHeight();
            // Centers the frame horizontally and puts its top at one third of the screen height,
            // e.g. width 1080, image 400 gives startX 540-200=340, and height 1920 gives startY
            // 640.
            startX = screenWidth / 2 - imageWidth / 2;
            startY = screenHeight / 3;
            currentFrame.topLeft.set(startX, startY);
            currentFrame.topRight.set(startX + imageWidth, startY);
            currentFrame.bottomLeft.set(startX, startY + imageHeight);
            currentFrame.bottomRight.set(startX + imageWidth, startY + imageHeight);
            // A new Matrix is built instead of translating the field, which may still hold another
            // frame's matrix taken on an earlier touch-down.
            matrix = new Matrix();
            matrix.postTranslate(startX, startY);
            currentFrame.setMatrix(matrix);
            // The first hit rectangle is the exact image bounds; moves later replace it with the
            // padded bounding box.
            WordRect r = new WordRect();
            r.setLeft(startX);
            r.setTop(startY);
            r.setRight(startX + imageWidth);
            r.setBottom(startY + imageHeight);
            WordItem wordItem = new WordItem();
            wordItem.setFrame(currentFrame);
            wordItem.setRect(r);
            items.add(wordItem);
            // Each frame gets its own handler instance, but the handlers read and write this
            // view's shared fields.
            currentFrame.setOnTouchListener(new TouchHandler());
            // The new frame becomes the selection, matching setSelect(true) above.
            selectedIndex = items.size() - 1;
            currentFrame.setSkuId(skuId);
            currentFrame.setIsQrcode(isQrcode);
        } catch (Exception e) {
        }
    }

    /**
     * Turns a frame's raw touch events into drag, handle-based scale/rotate, two-finger
     * scale/rotate, delete and double-tap actions.
     */
    final class TouchHandler implements OnTouchListener {
        //起始触点
        private PointF startPoint = new PointF();
        private int modeNone = 0;
        // 拖动状态
        private int modeDrag = 1;
        // 缩放状态
        private int modeZoom = 2;
        private int modeRotate = 3;
        //旋转的中点
        private PointF midPoint;
        // 中点到右下角的起始距离
        private float startDistance;
        // 初始旋转角度
        private float startRotation;
        // 两指起始距离
        private float lastDistance = 0;

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            // Raw screen coordinates are used, and the stored corners and hit rectangles are
            // compared against them directly.
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            // Masking strips the pointer index so secondary-pointer down/up match their cases.
            switch (action & MotionEvent.ACTION_MASK) {
                //单点按下
                case MotionEvent.ACTION_DOWN: {
                    lastDistance = 0;
                    /*
                     * 记录起始点(画框内还是框外)，并确定要编辑的位置的矩阵
                     * 确定边缝内容是缩放还是拖拽
                     */
                    float cX = x;
                    float cY = y;
                    // 记录触点
                    startPoint.set(cX, cY);
                    // Updates selectedIndex to the topmost item under the touch, or -1.
                    selectFrameAt(cX, cY, true);
                    if (selectedIndex != -1) {
                        // 获取图框中的控件,改变黑框当前坐标
                        currentFrame = items.get(selectedIndex).getFrame();
                        matrix = items.get(selectedIndex).getFrame().getMatrix();
                        // 记录当前变换矩阵
                        savedMatrix.set(matrix);
                        // Drag is the default; the handle checks below can switch to zoom or
                        // delete.
                        mode = modeDrag;
                        //判断是否选中了变换
                        Rect dragRect = new Rect((int) currentFrame.bottomRight.x - 80, (int) currentFrame.bottomRight.y - 80, (int) currentFrame.bottomRight.x + 80, (int) currentFrame.bottomRight.y + 80);
                        //判断是否选中了删除
                        Rect removeRect = new Rect((int) currentFrame.topLeft.x - 80, (int) currentFrame.topLeft.y - 80, (int) currentFrame.topLeft.x + 80, (int) currentFrame.topLeft.y + 80);
                        if (dragRect.contains((int) cX, (int) cY)) {
                            DebugLog.debug("点中了变换");
                            midPoint = new PointF((currentFrame.topLeft.x + currentFrame.bottomRight.x) / 2, (currentFrame.topLeft.y + currentFrame.bottomRight.y) / 2);
                            startDistance = distance(midPoint, currentFrame.bottomRight);
                            // Angle from the touch point toward the center; later moves subtract
                            // it to get the rotation delta.
                            startRotation = (float) Math.toDegrees(Math.atan2(midPoint.y - startPoint.y, midPoint.x - startPoint.x));
                            mode = modeZoom;
                        } else if (removeRect.contains((int) cX, (int) cY)) {
                            DebugLog.debug("点中了删除");
                            if (listener != null) {
                                WordFrameListener wordFrameListener = listener;
                                int deleteIndex = selectedIndex;
                            }
                            // Deleting shifts every later item down one index, and selectedIndex
                            // is cleared so no move acts on the removed frame.
                            AddWordFrame frame = items.get(selectedIndex).getFrame();
                            frame.recycle();
                            DrawView.this.removeView(frame);
                            items.remove(selectedIndex);
                            selectedIndex = -1;
                        }
                    }
                    //双击
                    long currentTime = System.currentTimeMillis();
                    long deltaTime = currentTime - lastClickTime;
                    if (deltaTime <= doubleClickTimeout) {
                        doubleClickListener.onDoubleClick(v);
                    } else {
                        lastClickTime = currentTime;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // Resetting the mode stops later move events from changing the matrix until
                    // the next touch-down.
                    mode = modeNone;
                    break;
                }
                //双点按下
                case MotionEvent.ACTION_POINTER_DOWN: {
                    // The mode stays none until the first two-finger move sets rotate, which also
                    // blocks a drag while the second finger lands.
                    mode = modeNone;
                    if (selectedIndex != -1) {
                        midPoint = new PointF((currentFrame.topLeft.x + currentFrame.bottomRight.x) / 2, (currentFrame.topLeft.y + currentFrame.bottomRight.y) / 2);
                        startDistance = distance(midPoint, currentFrame.bottomRight);
                        // Uses the angle between the two pointers' view-local positions, so later
                        // two-finger moves rotate by how much that line turns.
                        startRotation = (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
                    }
                    break;
                }
                //单点抬起(屏幕上只有一根手指的时候)
                case MotionEvent.ACTION_POINTER_UP: {
                    // With the mode at none, the remaining finger's moves neither drag nor update
                    // the corners.
                    mode = modeNone;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    /*
                     * 确定缩放还是滑动 并记录相应关联参数
                     * 更新矩阵 和绘制的控件
                     * 图形只负责自己的绘图，其它都不管
                     */
                    //双点触碰
                    if (event.getPointerCount() == 2) {
                        if (selectedIndex != -1) {
                            mode = modeRotate;
                            float sX = event.getX(0) - event.getX(1);
                            float sY = event.getY(0) - event.getY(1);
                            float newDistance = (float) Math.sqrt(sX * sX + sY * sY);
                            float newRotation = (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
                            float r = newRotation - startRotation;
                            if (lastDistance == 0) {
                                lastDistance = newDistance;
                            } else {
                                // Ignores changes under 15 px. Because lastDistance is kept from
                                // the first move, the scale compares against that: 200 then 260
                                // gives 1.3. The rotation is applied only when this threshold is
                                // passed.
                                if (newDistance - lastDistance >= 15 || newDistance - lastDistance <= -15) {
                                    float scale = newDistance / lastDistance;
                                    // 重置成上次后的图片
                                    matrix.set(savedMatrix);
                                    matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                                    matrix.postRotate(r, midPoint.x, midPoint.y);
                                }
                            }
                        }
                        //单点触碰
                    } else if (event.getPointerCount() == 1) {
                        if (selectedIndex != -1) {
                            PointF currentPoint = new PointF(x, y);
                            //判断是哪个模式
                            if (mode == modeDrag) {
                                //不能拖动得太超出屏幕
                                if ((x < ScreenUtil.getScreenWidth(context) - 50) && (x > 50) && (y > 100) && (y < ScreenUtil.getScreenHeight(context) - 100)) {
                                    matrix.set(savedMatrix);
                                    float deltaX = x - startPoint.x;
                                    float deltaY = y - startPoint.y;
                                    // Translation is the total finger travel since touch-down,
                                    // added to the saved matrix.
                                    matrix.postTranslate(deltaX, deltaY);
                                }
                            } else if (mode == modeZoom) {
                                // Distance the finger has travelled from touch-down; under 10 px
                                // nothing changes, which filters jitter on the handle.
                                float newDistance = (float) Math.sqrt((startPoint.x - currentPoint.x) * (startPoint.x - currentPoint.x) + (startPoint.y - currentPoint.y) * (startPoint.y - currentPoint.y));
                                float newRotation = (float) Math.toDegrees(Math.atan2(midPoint.y - currentPoint.y, midPoint.x - currentPoint.x));
                                float r = newRotation - startRotation;
                                if (newDistance > 10) {
                                    // Ratio of the current finger-to-center distance to the start
                                    // distance, e.g. 300/250 gives scale 1.2.
                                    float scale = distance(midPoint, currentPoint) / startDistance;
                                    // 重置成上次后的图片
                                    matrix.set(savedMatrix);
                                    matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                                    matrix.postRotate(r, midPoint.x, midPoint.y);
                                }
                            }
                        }
                    }
                    //不是modeNone的时候
                    if (mode != modeNone && selectedIndex != -1) {
                        currentFrame = items.get(selectedIndex).getFrame();
                        float[] matrixValues = new float[9];
                        matrix.getValues(matrixValues);
                        int wi, hi;
                        // From API 18 the size is the visible on-screen rectangle of the frame's
                        // layout; below that the size of the last-added frame is used.
                        if (Build.VERSION.SDK_INT >= 18) {
                            Rect globalRect = new Rect();
                            currentFrame.getLayout().getGlobalVisibleRect(globalRect);
                            wi = globalRect.width();
                            hi = globalRect.height();
                        } else {
                            wi = imageWidth;
                            hi = imageHeight;
                        }
                        // Values are in row order [scaleX, skewX, transX, skewY, scaleY, transY,
                        // …], so each corner is the image of a local corner: x' = m0·x + m1·y +
                        // m2, y' = m3·x + m4·y + m5.
                        float left = matrixValues[2];
                        float top = matrixValues[5];
                        currentFrame.topLeft.set(left, top);
                        // Maps local (w,0). For a pure translate (340,640) with w=400, topRight is
                        // (740,640).
                        float right = matrixValues[0] * wi + matrixValues[2];
                        float right_top = matrixValues[3] * wi + matrixValues[5];
                        currentFrame.topRight.set(right, right_top);
                        float bottom_left = matrixValues[1] * hi + matrixValues[2];
                        float bottom_left_y = matrixValues[4] * hi + matrixValues[5];
                        currentFrame.bottomLeft.set(bottom_left, bottom_left_y);
                        // Maps local (w,h), e.g. (740,840) for the translate example with h=200.
                        float bottom_right = matrixValues[0] * wi + matrixValues[1] * hi + matrixValues[2];
                        float bottom_right_y = matrixValues[3] * wi + matrixValues[4] * hi + matrixValues[5];
                        currentFrame.bottomRight.set(bottom_right, bottom_right_y);
                        // The axis-aligned box of all four corners grows 30 px on each side, so a
                        // rotated frame is hit by its box. Corners at x 340..740 give 310..770.
                        float xMin = Math.min(bottom_right, Math.min(bottom_left, Math.min(left, right))) - 30;
                        float xMax = Math.max(bottom_right, Math.max(bottom_left, Math.max(left, right))) + 30;
                        float yMin = Math.min(bottom_right_y, Math.min(bottom_left_y, Math.min(top, right_top))) - 30;
                        float yMax = Math.max(bottom_right_y, Math.max(bottom_left_y, Math.max(top, right_top))) + 30;
                        items.get(selectedIndex).getRect().setLeft(xMin);
                        items.get(selectedIndex).getRect().setTop(yMin);
                        items.get(selectedIndex).getRect().setRight(xMax);
                        items.get(selectedIndex).getRect().setBottom(yMax);
                        // Handing the matrix back moves the frame on screen; the corners and rect
                        // above are only bookkeeping for hit tests and handles.
                        items.get(selectedIndex).getFrame().setMatrix(matrix);
                    }
                    break;
                }
            }
            // Consuming every event keeps the rest of the gesture coming to this handler.
            return true;
        }
    }

    /**
     * 选中图片框
     *
     * @param eventX
     * @param eventY
     */
    private void selectFrameAt(float eventX, float eventY, boolean canCh) {
        // 先把全部框取消
        for (int i = items.size() - 1; i >= 0; i--) {
            // Like addWord, this stops after clearing the first selected frame found from the end.
            WordItem item = items.get(i);
            AddWordFrame frame = item.getFrame();
            if (frame.isSelect()) {
                frame.setSelect(false);
                break;
            }
        }
        // 从后遍历，判断是否有选中框中的图像
        for (int i = items.size() - 1; i >= 0; i--) {
            WordItem item = items.get(i);
            WordRect wordRect = item.getRect();
            // Integer truncation of the stored float bounds is used for the containment test.
            Rect rect = new Rect((int) wordRect.getLeft(), (int) wordRect.getTop(), (int) wordRect.getRight(), (int) wordRect.getBottom());
            if (rect.contains((int) eventX, (int) eventY) && canCh) {
                item.getFrame().bringToFront();
                item.getFrame().setSelect(true);
                selectedIndex = i;
                DebugLog.debug("selected");
                break;
            } else {
                // Every miss resets the index, so it ends at -1 unless a hit breaks out. With an
                // empty list the loop never runs and the old index remains.
                selectedIndex = -1;
                DebugLog.debug("no select");
            }
        }
    }

    public final void clearSelection() {
        // Passing canCh false means no rectangle can match. The selected frame is deselected and,
        // when any items exist, selectedIndex becomes -1.
        selectFrameAt(-1, -1, false);
    }

    public interface WordFrameListener {
    }

    /**
     * Set this before the first touch-down: onTouch invokes it on every detected double tap
     * without checking it.
     */
    public void setOnWordFrameDoubleClickListener(DoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    public void setListener(WordFrameListener listener) {
        this.listener = listener;
    }
}
