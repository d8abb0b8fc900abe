/*
 * Shows a stack of bitmap decals that the user can drag, pinch-scale and rotate, and delete by
 * tapping a round button at each decal's mapped top-right corner. Each decal keeps its own Matrix
 * in decals, and onDraw and the hit tests both map the bitmap's four corners through that matrix.
 * A touch sequence runs in order: ACTION_DOWN picks the decal under the finger and checks the
 * delete buttons, ACTION_POINTER_DOWN handles a second finger, ACTION_MOVE rebuilds the chosen
 * matrix from savedMatrix on each event, and ACTION_UP removes a decal whose button was hit.
 * workingState switches frames, buttons and delete hits on and off, and CreatNewPhoto turns it off
 * while rendering to a file.
 */
package com.privira.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.privira.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 贴膜自定义View
 */
public class DecalView extends BaseView {
    /**当前选中的下标*/
    private int selectedIndex = 0;
    /**第二根手指下标*/
    private int secondIndex = 0;
    /**当前选中的删除按钮*/
    private int deleteIndex = 0;
    /**图片的一些参数集合.带实际图片*/
    protected List<ImageTransform> decals = new ArrayList<ImageTransform>();

    /**
     * When true, onDraw adds each decal's frame and delete button and ACTION_DOWN can hit a delete
     * button; setWorkingState and CreatNewPhoto change it.
     */
    private boolean workingState = true ;
    /**
     * Decoded once per view from a resource and drawn centred on each decal's mapped top-right
     * corner.
     */
    private Bitmap closeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.clock_cexit);
    final private Paint linePaint = new Paint();

    public DecalView(Context context, AttributeSet attrs) {
        super(context, attrs);

        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.BLACK);
        // Alpha 170 of 255 makes the black frame and button circle partly see-through.
        linePaint.setAlpha(170);
    }

    /**
     * 将所有保存的图片初始化属性到当前画布上
     * @param canvas canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ImageTransform decal : decals) {

            // Unpacks the 3x3 matrix so the lines below can map bitmap points (0,0), (w,0), (0,h)
            // and (w,h) to view coordinates with its scale, skew and translation entries.
            float[] value = new float[9];
            decal.matrix.getValues(value);
            // translation is simple
            float transX = value[Matrix.MTRANS_X];
            float transY = value[Matrix.MTRANS_Y];
            float w = 0;
            float h = 0;
            w= decal.bitmap.getWidth();

            h= decal.bitmap.getHeight();

            float x1 = value[Matrix.MSCALE_X] * 0 + value[Matrix.MSKEW_X] * 0 + transX;
            float y1 = value[Matrix.MSKEW_Y] * 0 + value[Matrix.MSCALE_Y] * 0 + transY;

            float x2 = value[Matrix.MSCALE_X] * w + value[Matrix.MSKEW_X] * 0 + transX;
            float y2 = value[Matrix.MSKEW_Y] * w + value[Matrix.MSCALE_Y] * 0 + transY;

            float x3 = value[Matrix.MSCALE_X] * 0 + value[Matrix.MSKEW_X] * h + transX;
            float y3 = value[Matrix.MSKEW_Y] * 0 + value[Matrix.MSCALE_Y] * h + transY;

            float x4 = value[Matrix.MSCALE_X] * w + value[Matrix.MSKEW_X] * h + transX;
            // For example, scale 0.5, no skew, translation (100,50) and a 200x100 bitmap give
            // corners (100,50), (200,50), (100,100) and (200,100).
            float y4 = value[Matrix.MSKEW_Y] * w + value[Matrix.MSCALE_Y] * h + transY;

            if(workingState){

                // Edges go 1-2-4-3 so the outline follows the quad instead of crossing its
                // diagonal.
                canvas.drawLine(x1,y1,x2,y2,linePaint);
                canvas.drawLine(x2,y2,x4,y4,linePaint);
                canvas.drawLine(x4,y4,x3,y3,linePaint);
                canvas.drawLine(x3,y3,x1,y1,linePaint);

                // Radius 40 matches the hit radius used for the delete button in onTouchEvent.
                canvas.drawCircle(x2,y2,40,linePaint);

                canvas.drawBitmap(closeIcon,x2-closeIcon.getWidth()/2,y2-closeIcon.getHeight()/2,paint);
            }

            // The bitmap is drawn after its frame, and later list entries after earlier ones, so
            // the decal added last appears on top.
            canvas.drawBitmap(decal.bitmap, decal.matrix, paint);


        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_MASK strips the pointer index so pointer down and up events match the masked
        // constants.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Start point of the drag; in mode 1, ACTION_MOVE translates by the offset from
                // it.
                startX = event.getX();
                startY = event.getY();

                //当前点击位置图像包括的下标
                selectedIndex = indexAt(startX, startY);

                // Looks for the first decal whose mapped top-right corner lies within 40px of the
                // touch; i is declared outside the loop so its final value tells whether a break
                // happened.
                float x = startX;
                float y = startY;
                int i = 0;
                // 判断是否点中了图片右上角的删除按钮
                for (i = 0; i < decals.size(); i++) {
                    ImageTransform imageTransform = decals.get(i);

                    boolean hasSelceted ;

                    float[] value = new float[9];
                    imageTransform.matrix.getValues(value);
                    // translation is simple
                    float transX =value[Matrix.MTRANS_X];
                    float transY = value[Matrix.MTRANS_Y];
                    float w = 0;

                    w = imageTransform.bitmap.getWidth() ;

                    float x2 = value[Matrix.MSCALE_X] * w + value[Matrix.MSKEW_X] * 0 + transX;
                    float y2 = value[Matrix.MSKEW_Y] * w + value[Matrix.MSCALE_Y] * 0 + transY;

                    double distanceX = Math.sqrt(Math.pow(x - x2,2) + Math.pow(y - y2,2));

                    // Truncating to int means a distance of 39.9 still counts; with workingState
                    // false no button can be hit.
                    hasSelceted = workingState && ((int)distanceX<40);

                    if (hasSelceted){
                        break;
                    }

                }
                // i equals decals.size() only when the loop ended without a hit, so that case
                // stores -1.
                if(i<decals.size()){
                    deleteIndex = i;
                }else {
                    deleteIndex =-1;
                }

                // 经过上面的逻辑判断,选中的index为非-1,并且删除区域的下标为-1,这入手势移动事件
                if (selectedIndex != -1 && deleteIndex==-1) {
                    // A drag starts only on a decal body with no delete hit; mode 1 is the
                    // single-finger move handled in ACTION_MOVE.
                    savedMatrix.set(decals.get(selectedIndex).matrix);
                    mode = 1;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends both pinch and drag, and the finger left down does
                // not start a drag again until a new ACTION_DOWN.
                mode = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                // 记录第一根手指的下标
                selectedIndex = indexAt(event.getX(0), event.getY(0));
                // 记录第二根手指的下标
                secondIndex = indexAt(event.getX(1), event.getY(1));
                // 经过上面的逻辑判断,两根手指均触摸到同一个图片,并且先前没有触摸删除按钮,那么就是手势放大或者旋转手势
                if (selectedIndex != -1 && secondIndex == selectedIndex && deleteIndex==-1) {

                    // Mode 2 needs both fingers on the same decal and no delete hit from
                    // ACTION_DOWN; otherwise mode keeps its previous value.
                    savedMatrix.set(decals.get(selectedIndex).matrix);
                    mode = 2;
                }
                // 记录下当前两个手指的距离、角度以及中点
                oldDist = spacing(event);
                // These are recorded even when mode 2 is not entered; ACTION_MOVE reads them only
                // in mode 2.
                startRotation = angleBetween(event);
                computeMidPoint(midPoint, event);
                break;
            }
            case MotionEvent.ACTION_UP:
                // deleteIndex was set on ACTION_DOWN, so the decal is removed when the finger
                // lifts, wherever it lifts.
                if(deleteIndex != -1){
                    ImageTransform removed = decals.remove(deleteIndex);
                    if (removed.bitmap != null) {
                        // The bitmap passed to addDecal is recycled here, so a caller must not
                        // draw it after a delete.
                        removed.bitmap.recycle();
                    }
                    if (removed.matrix != null) {
                        removed.matrix.reset();
                    }
                    invalidate();
                }else {
                    mode = 0;
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // Example: fingers 100px apart at pointer down and 150px apart now give scale 1.5,
                // applied about midPoint before the rotation.
                if (mode == 2) { // 图片的放大旋转手势
                    // 滑动过程中,从单次滑动前保存的矩阵数据开始计算
                    currentMatrix.set(savedMatrix);
                    //计算当前双指旋转的角度
                    float rotation = angleBetween(event) - startRotation;
                    //计算当前双指放大的尺寸
                    float scale = spacing(event) / oldDist;
                    //将上面两个值设置到刚刚保存的矩阵数据当中,并且以手势的中点位置做为图片放大或者旋转的中心点
                    currentMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    currentMatrix.postRotate(rotation, midPoint.x, midPoint.y);
                    //将所有放大或者旋转的结果复制到图片的参数矩阵中,并重新渲染图像
                    if (selectedIndex != -1) {
                        decals.get(selectedIndex).matrix.set(currentMatrix);
                    }
                    invalidate();
                } else if (mode == 1) { // 图片的移动手势
                    //和放大缩小旋转手势一样,减少单次计算带来的误差累计
                    currentMatrix.set(savedMatrix);
                    //本次图片移动的距离参数
                    currentMatrix.postTranslate(event.getX() - startX, event.getY() - startY);
                    // 依然将临时的图片的尺寸还有坐标位置等等的参数赋值到图片的保存参数当中.
                    if (selectedIndex != -1) {
                        decals.get(selectedIndex).matrix.set(currentMatrix);
                    }
                    invalidate();
                }
        }
        // Returning true for every event keeps this view receiving the rest of each gesture.
        return true;
    }

    /**
     * Decide which image by touch position
     *
     * @param x 手指触摸位置 x
     * @param y 手指触摸位置 y
     * @return int 返回当前点击位置的图片的下标
     */
    private int indexAt(float x, float y) {
        // Scans from index 0 and returns the first hit, so where decals overlap the earliest added
        // one is chosen, though the latest is drawn on top; -1 means no decal.
        for (int i = 0; i < decals.size(); i++) {
            ImageTransform imageTransform = decals.get(i);
            boolean hasSelceted ;

            float[] value = new float[9];
            imageTransform.matrix.getValues(value);
            // translation is simple
            float transX =value[Matrix.MTRANS_X];
            float transY = value[Matrix.MTRANS_Y];
            float w = 0;
            float h = 0;

            w = imageTransform.bitmap.getWidth() ;
            h = imageTransform.bitmap.getHeight();


            float x1 = value[Matrix.MSCALE_X] * 0 + value[Matrix.MSKEW_X] * 0 + transX;
            float y1 = value[Matrix.MSKEW_Y] * 0 + value[Matrix.MSCALE_Y] * 0 + transY;

            float x2 = value[Matrix.MSCALE_X] * w + value[Matrix.MSKEW_X] * 0 + transX;
            float y2 = value[Matrix.MSKEW_Y] * w + value[Matrix.MSCALE_Y] * 0 + transY;

            float x3 = value[Matrix.MSCALE_X] * 0 + value[Matrix.MSKEW_X] * h + transX;
            float y3 = value[Matrix.MSKEW_Y] * 0 + value[Matrix.MSCALE_Y] * h + transY;

            float x4 = value[Matrix.MSCALE_X] * w + value[Matrix.MSKEW_X] * h + transX;
            float y4 = value[Matrix.MSKEW_Y] * w + value[Matrix.MSCALE_Y] * h + transY;

            // The top edge plus the side edge plus the diagonal, which is the corner-distance sum
            // at any corner, is compared with the sum of distances from the point to the four
            // corners, so this test accepts the full rectangle and a small margin around it.
            double pseudoArea = Math.sqrt(Math.pow(x1-x2,2)+ Math.pow(y1-y2,2))
                    + Math.sqrt(Math.pow(x1-x3,2)+ Math.pow(y1-y3,2))
                    + Math.sqrt(Math.pow(x1-x4,2)+ Math.pow(y1-y4,2));
            // Example: for a 200x100 rectangle the reference sum is 200+100+223.6=523.6, and a
            // point at its centre has four distances of 111.8, total 447.2, so it is accepted.
            double pAreaX_x1y1= Math.sqrt(Math.pow(x-x1,2)+ Math.pow(y-y1,2));
            double pAreaX_x2y2= Math.sqrt(Math.pow(x-x2,2)+ Math.pow(y-y2,2));
            double pAreaX_x3y3= Math.sqrt(Math.pow(x-x3,2)+ Math.pow(y-y3,2));
            double pAreaX_x4y4= Math.sqrt(Math.pow(x-x4,2)+ Math.pow(y-y4,2));
            double pAreaX_total = pAreaX_x1y1 + pAreaX_x2y2 + pAreaX_x3y3 + pAreaX_x4y4;

            hasSelceted = (pseudoArea >= pAreaX_total);

            if (hasSelceted)
                return i;
        }
        return -1;
    }

    /**
     * 当有新图片增加到当前画布上时候,将这个图片的相关信息保存在类中
     * @param bitmap 需要增加的图片
     */
    public final void addDecal(Bitmap bitmap) {
        ImageTransform decal = new ImageTransform();
        decal.bitmap = bitmap;
        // Creates the matrix only if ImageTransform left it null.
        if (decal.matrix == null) {
            decal.matrix = new Matrix();
        }
        // Integer division centres the bitmap; for a 1000x800 view and a 400x200 bitmap the
        // margins are (300,300).
        float imageMarginX = (getWidth() - decal.bitmap.getWidth()) / 2;
        float imageMarginY = (getHeight() - decal.bitmap.getHeight()) / 2;
        decal.matrix.postTranslate(imageMarginX, imageMarginY);
        // Halving about the view centre keeps the bitmap centred: the example moves from 300..700
        // x 300..500 to 400..600 x 350..450. Before layout the view size is 0, so the margins go
        // negative and the pivot is (0,0).
        decal.matrix.postScale(0.5f, 0.5f, getWidth() / 2, getHeight() / 2);
        decals.add(decal);
        invalidate();
    }

    public void setWorkingState(boolean state){

        workingState=state;
        // Redraws so frames and buttons appear or vanish at once.
        invalidate();

    }

    /**
     * Saves the picture with its decals, without their frames and delete buttons, as a square JPEG
     * as large as the view's shorter side, cut where saveToFile cuts. Returns false when the file
     * could not be written.
     */
    public final boolean CreatNewPhoto(String path) {
        // The previous state is restored right after the draw, so the on-screen view keeps its
        // frames.
        boolean working = workingState;
        workingState = false;
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White fill under the view's drawing, so transparent areas come out white in the JPEG.
        canvas.drawColor(Color.WHITE);
        draw(canvas);
        workingState = working;
        // Keeps the top-left square; in a 1080x1500 view that is 0..1080 on both axes.
        Bitmap cropped = Bitmap.createBitmap(bitmap, 0, 0, Math.min(getWidth(), getHeight()), Math.min(getWidth(), getHeight()));
        bitmap.recycle();
        boolean saved;
        try {
            java.io.FileOutputStream out = new java.io.FileOutputStream(path);
            // Quality 85 of 100; compress reports failure through its return value rather than an
            // exception.
            saved = cropped.compress(Bitmap.CompressFormat.JPEG, 85, out);
            out.close();
        } catch (java.io.IOException e) {
            e.printStackTrace();
            saved = false;
        }
        cropped.recycle();
        return saved;
    }
}
