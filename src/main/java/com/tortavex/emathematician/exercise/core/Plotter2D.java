/*
 * Draws one function family on a custom View, chosen by mode: 0 is a point with dashed guides to
 * the axes, 1 is the line ax+b, 2 is the parabola ax²+bx+c, 3 is k/x, 4 is a^x, and 5 is the
 * logarithm base a. plot and setPlotBounds only store their arguments as pending until
 * onSizeChanged first reports a size. It then rescales the bounds to the aspect ratio and applies
 * the pending mode and params. onDraw dispatches on mode, and each drawer paints the grid and
 * axes, samples the curve column by column through the axis-to-pixel mapping, and marks key points
 * with boxed labels.
 */
package com.tortavex.emathematician.exercise.core;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tortavex.emathematician.core.MathFormatter;
import com.tortavex.math.R;

/**
 * Klasa odpowiedzialna za rysowanie wykresu funkcji
 */
public class Plotter2D extends View {
    /**Szerokość obszaru rysowania*/
    private int canvasWidth;
    /**Wysokość obszaru rysowania*/
    private int canvasHeight;
    /** Limit osi i,j ukladu w postaci RectF,
     * odpowiednio left-x_min, right-x_max,bottom-y_min,top-y_max.
     * DOMYSLNE
     */
    private RectF plotBounds=new RectF(-12, 4, 12,-4);
    /** Parametry funkcji do narysowania  */
    private float[] params;
    /** Tryb rysowania wykresu */
    private int mode;
    /** Rozmiar tekstu w polach (legend, podpisow punktow) **/
    private int labelSize=16;
    /** Współczynnik skalujący rozmiar etykiet/podpisów */
    private float labelScale=1;
    /** Flaga informująca o tym, czy rozmiar View jest znany */
    private boolean sizeReady=false;
    /**Flaga, czy w tle ma być widoczna siatka i oznaczenia osi*/
    private boolean showAxis=true;
    /** Parametry oczekujące na obsłużenie (rysowanie w onDraw) z powodu niepoznanego rozmiaru View*/
    private RectF pendingBounds=null;
    /**
     * Together with a null pendingParams, this means nothing was plotted before the size was
     * known; onSizeChanged tests pendingParams, not this value.
     */
    private int pendingMode=-1;
    private float[] pendingParams=null;

    public Plotter2D(Context context) {
        super(context);
    }
    /**
     * The AttributeSet constructors let the view be inflated from an XML layout.
     */
    public Plotter2D(Context context,AttributeSet attrs){
        super(context, attrs);
    }
    public Plotter2D(Context context, AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
    }

    /**
     * Zamiana punktu (x,y) na osi na piksel kanwy (px,py)
     * @param pixel - float[2] wynik zapisuje pod indexy 0,1 w tablicy
     */
    private void mapToPixelInto(float x, float y,float[] pixel){
        // This is the same mapping as toPixel but uses the size cached in onSizeChanged and writes
        // into the caller's array. With the default left -12 and width 24 on a 480 px view, x=0
        // gives (0+12)/24*480 = 240.
        pixel[0] = (x-plotBounds.left)/plotBounds.width()*canvasWidth;
        // Here top is the largest y and height() is negative (bottom minus top), so pixels grow
        // downward. With top 4, bottom -4 and 400 px, y=4 maps to 0, y=0 to 200 and y=-4 to 400.
        pixel[1] = -(plotBounds.top-y)/plotBounds.height()*canvasHeight;
    }
    /**
     * Rysowanie funkcji kwadratowej (tryb QUADRATIC)
     */
    private void drawQuadratic(Canvas canvas) throws Exception {
        // A wrong count throws before anything is drawn; onDraw catches it, so the frame stays
        // empty.
        if(params.length!=3)throw new Exception("Zła liczba parametrów dla QUADRATIC");

        Paint paint = new Paint();

        //narysowanie siatki oraz osi
        drawGrid(canvas,paint);
        drawAxes(canvas,paint);

        paint.setAntiAlias(true);
        paint.setARGB(255, 255, 255, 255);
        paint.setStrokeWidth(2);

        float a=params[0];
        float b=params[1];
        float c=params[2];

        if(a!=0)//Nie jest prosta
        {
            // The vertex comes from the discriminant. For a=1, b=-2, c=-3, delta = 4+12 = 16 and
            // the vertex is (1, -4); the roots marked below are (2-4)/2 = -1 and (2+4)/2 = 3.
            float delta=b*b-4*a*c;
            float vertex_x=-b/(2*a);
            float vertex_y=-delta/(4*a);

            float[] zero_pixel=toPixel(vertex_x,vertex_y);
            float x_step = plotBounds.width()/canvasWidth;//krok na x na piksel
            float lastpoint_x = 0;//ostatni punkt x
            float lastpoint_y =toPixel(plotBounds.left,plotBounds.left*plotBounds.left*a+plotBounds.left*b+c)[1];
            // Every fourth column is turned into an x, evaluated and joined to the previous point,
            // starting from column 0 at the left bound's value.
            for(int pixel= 1;pixel<canvasWidth;pixel+=4)//rysuj co czwarty pixel
            {
                //pixel to cords
                float x=plotBounds.left + x_step*pixel;
                float y=a*x*x+b*x+c;

                float[] current_pixel=new float[2];
                mapToPixelInto(x,y,current_pixel);
                canvas.drawLine(lastpoint_x,lastpoint_y,current_pixel[0],current_pixel[1],paint);
                lastpoint_x=current_pixel[0];
                lastpoint_y=current_pixel[1];
            }
            //W
            String label ="W="+ MathFormatter.getFormattedPoint(vertex_x,vertex_y,5);
            float[] vertex_pixel=new float[2];
            mapToPixelInto(vertex_x,vertex_y,vertex_pixel);
            canvas.drawCircle(vertex_pixel[0],vertex_pixel[1],labelSize*0.2f,paint);
            labelScale=1f;
            paint.setTextSize(labelSize*labelScale);
            // Pixel y grows downward. For a parabola opening up (a >= 0) the label sits half a
            // label below the vertex, otherwise a label and a half above it.
            if(a>=0)drawLabel(canvas,paint,label,vertex_pixel[0]-0.5f*paint.measureText(label),vertex_pixel[1]+labelSize*0.5f,labelSize*0.15f);
            else drawLabel(canvas,paint,label,vertex_pixel[0]-0.5f*paint.measureText(label),vertex_pixel[1]-labelSize*1.5f,labelSize*0.15f);

            //zera
            if(delta>0)
            {
                // The roots are only marked for two distinct real roots; with delta 0 the vertex
                // already lies on the axis.
                paint.setARGB(255, 255, 255, 255);
                // labelScale is a field, so the 0.7 stays in effect for drawLabel calls in other
                // modes until a quadratic draw sets it back to 1.
                labelScale=0.7f;
                paint.setTextSize(labelSize*labelScale);
                //draw circle
                float[] x_pixel=new float[2];
                mapToPixelInto((-b-(float)Math.sqrt(delta))/(2*a),0,x_pixel);
                canvas.drawCircle(x_pixel[0],x_pixel[1],labelSize*0.2f,paint);
                mapToPixelInto((-b+(float)Math.sqrt(delta))/(2*a),0,x_pixel);
                canvas.drawCircle(x_pixel[0],x_pixel[1],labelSize*0.2f,paint);
                String label_1;
                {float x=(-b-(float)Math.sqrt(delta))/(2*a);
                    // A long root such as 1/3 prints as 0.33333334, over 6 characters, so the
                    // label becomes X0≈0.333… from the first five characters; a short one like
                    // -1.0 goes through MathFormatter.fmt.
                    if(Float.toString(x).length()>6)
                        label_1="X0≈"+Float.toString(x).substring(0,5)+"…";
                    else label_1="X0="+MathFormatter.fmt(x);}
                String label_2;
                {float x=(-b+(float)Math.sqrt(delta))/(2*a);
                    if(Float.toString(x).length()>6)
                        label_2="X1≈"+Float.toString(x).substring(0,5)+"…";
                    else label_2="X1="+MathFormatter.fmt(x);}
                //draw label
                mapToPixelInto((-b-(float)Math.sqrt(delta))/(2*a),0,x_pixel);
                // Each label goes on the outer side of its root, away from the other one (for a<0
                // the label_1 expression is the larger root). Labels sit above the axis when the
                // parabola opens up and below when it opens down.
                if(a>0)drawLabel(canvas,paint,label_1,x_pixel[0]-paint.measureText(label_1)-labelSize*0.5f,x_pixel[1]-labelSize*1.5f,labelSize*0.15f);
                else drawLabel(canvas,paint,label_1,x_pixel[0]+labelSize*0.5f,x_pixel[1]+labelSize*0.5f,labelSize*0.15f);
                //draw label (second)
                mapToPixelInto((-b+(float)Math.sqrt(delta))/(2*a),0,x_pixel);
                if(a>0)drawLabel(canvas,paint,label_2,x_pixel[0]+labelSize*0.5f,x_pixel[1]-labelSize*1.5f,labelSize*0.15f);
                else drawLabel(canvas,paint,label_2,x_pixel[0]-paint.measureText(label_2)-labelSize*0.5f,x_pixel[1]+labelSize*0.5f,labelSize*0.15f);
            }
        }
    }
    /**
     * Rysuj siatkę na canvas
     */
    private void drawGrid(Canvas canvas, Paint paint)
    {
        // With showAxis off, this method and drawAxes draw nothing, leaving only the curve and
        // labels.
        if(!showAxis)return;
        // Faint lines (alpha 30) are drawn at each whole unit inside the bounds; the default
        // -12..12 by -4..4 gives 25 vertical and 9 horizontal lines.
        paint.setARGB(30, 255, 255, 255);
        paint.setAntiAlias(false);
        //Zawsze 1 jednostka
        for(int i=(int)Math.ceil(plotBounds.left);i<=Math.floor(plotBounds.right);i++)
        {
            float[] pixel=toPixel(i,0f);
            canvas.drawLine(pixel[0],0,pixel[0],getHeight(),paint);
        }
        for(int i=(int)Math.ceil(plotBounds.bottom);i<=Math.floor(plotBounds.top);i++)
        {
            float[] pixel=toPixel(0f,i);
            canvas.drawLine(0,pixel[1],getWidth(),pixel[1],paint);
        }
    }
    /**
     * Wyrysowanie podpisu na canvas
     */
    private void drawLabel(Canvas canvas,Paint p,String label,float x,float y,float offset){
        // Draws a translucent dark rounded box as wide as the text plus offset on each side, then
        // the text in light grey. The point x, y is the text's top-left, and the baseline lands at
        // y + half a label + 2*offset; the size follows labelScale.
        p.setAntiAlias(true);
        p.setTextSize(labelSize*labelScale);
        p.setTextAlign(Paint.Align.LEFT);
        p.setARGB(100,0,0,0);//tło for label
        RectF label_rect=new RectF(x-offset,y-offset,p.measureText(label)+x+offset,labelSize+y+offset);
        canvas.drawRoundRect(label_rect, offset, offset, p);

        p.setARGB(180, 255, 255, 255);
        canvas.drawText(label,x,y+labelSize*0.5f+offset*2,p);
    }
    /**
     * Zamiana punktu na osi (x,y) na pixel canvas (px,py)
     * @param x i y to punkt na kartezjańskim układzie współrzędnych
     * @return float[2] float(px,py) współrzędne piksela Canvas
     */
    private float[] toPixel(float x, float y){
        float[] p=new float[2];
        // Uses the view's current size, while mapToPixelInto uses the cached one; the two agree
        // once onSizeChanged has run.
        p[0]= (x-plotBounds.left)/plotBounds.width()*getWidth();
        p[1]= -(plotBounds.top-y)/plotBounds.height()*getHeight();
        return p;
    }
    /**
     * Rysowanie funckji tryby HYPERBOLE
     */
    private void drawHyperbola(Canvas canvas) throws Exception {
        if(params.length!=1)throw new Exception("Zła liczba parametrów dla HYPERBOLE");
        Paint paint = new Paint();
        //narysowanie siatki oraz osi
        drawGrid(canvas,paint);
        drawAxes(canvas,paint);

        paint.setAntiAlias(true);
        paint.setARGB(255, 255, 255, 255);
        paint.setStrokeWidth(2);

        float k=params[0];
        if(k!=0)//Nie jest prosta y=0
        {
            float x_step = plotBounds.width()/canvasWidth;//krok na x na piksel
            // The two branches are drawn apart, split at the middle column, so no segment crosses
            // the asymptote. This takes x=0 to be at the horizontal centre, as with the default
            // -12..12 bounds.
            int mid_pixel=canvasWidth/2-1;
            float[] zero_pixel=toPixel(0,0);//współrzędne punktu 0 osi

            //"Left" Side of graph
            float lastpoint_x = 0;//ostatni punkt x
            float lastpoint_y =toPixel(plotBounds.left,k/plotBounds.left)[1];
            for(int pixel = 1; pixel< mid_pixel; pixel+=3)//rysuj co trzeci pixel
            {
                //pixel to cords
                float x=plotBounds.left + x_step*pixel;
                float y= k/x;

                float[] current_pixel=new float[2];
                mapToPixelInto(x,y,current_pixel);
                canvas.drawLine(lastpoint_x,lastpoint_y,current_pixel[0],current_pixel[1],paint);
                lastpoint_x=current_pixel[0];
                lastpoint_y=current_pixel[1];
            }
            //Second part of graph (right side)
            lastpoint_x = toPixel(0.0001f,k/0.0001f)[0];//ostatni punkt x
            lastpoint_y =toPixel(0.0001f,k/0.0001f)[1];
            for(int pixel= mid_pixel+2; pixel<canvasWidth; pixel+=3)//rysuj co trzeci pixel
            {
                //pixel to cords
                float x=plotBounds.left + x_step*pixel;
                float y= k/x;

                float[] current_pixel=new float[2];
                mapToPixelInto(x,y,current_pixel);
                canvas.drawLine(lastpoint_x,lastpoint_y,current_pixel[0],current_pixel[1],paint);
                lastpoint_x=current_pixel[0];
                lastpoint_y=current_pixel[1];
            }
            // The key points (k, 1) and (1, k), or (-1, -k) when k<0, both lie on y=k/x; for k=-3
            // they are (-3, 1) and (-1, 3). With k=1 or -1 they coincide, so the last branch draws
            // one label.
            float[] one_pix=toPixel(k,1);
            float[] k_pix;
            if(k>=0) k_pix=toPixel(1,k);
            else k_pix=toPixel(-1,-k);
            //Draw key points
            canvas.drawCircle(one_pix[0],one_pix[1],labelSize*0.25f,paint);
            canvas.drawCircle(k_pix[0],k_pix[1],labelSize*0.25f,paint);
            //for labels
            if(k>0 && k!=1)
            {
                drawLabel(canvas,paint,"("+MathFormatter.fmt(k)+", 1)",one_pix[0]+labelSize*0.5f,one_pix[1]-labelSize*0.5f,labelSize*0.15f);
                drawLabel(canvas,paint,"(1, "+MathFormatter.fmt(k)+")",k_pix[0]-paint.measureText("(1, "+MathFormatter.fmt(k)+")")-labelSize*0.5f,k_pix[1]-labelSize*0.5f,labelSize*0.15f);
            }
            else if(k<0 && k!=-1)
            {
                drawLabel(canvas,paint,"("+MathFormatter.fmt(k)+", 1)",one_pix[0]+labelSize*0.5f,one_pix[1]-labelSize*0.5f,labelSize*0.15f);
                drawLabel(canvas,paint,"(-1, "+MathFormatter.fmt(-k)+")",k_pix[0]+labelSize*0.5f,k_pix[1]-labelSize*0.5f,labelSize*0.15f);
            }
            else
            {
                drawLabel(canvas,paint,"("+MathFormatter.fmt(k)+", 1)",one_pix[0]+labelSize*0.5f,one_pix[1]-labelSize*0.5f,labelSize*0.15f);
            }
        }
        else
        {
            //Draw line
            float[] left=toPixel(plotBounds.left,0);
            float[] right=toPixel(plotBounds.right,0);
            float[] zero_pix=toPixel(0,0);
            paint.setARGB(255,255,255,255);
            canvas.drawLine(left[0],left[1],right[0],right[1],paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setARGB(255,255,255,255);
            canvas.drawCircle(zero_pix[0],zero_pix[1],labelSize*0.33f,paint);
            Paint bg=new Paint(paint);
            bg.setARGB(255,52,66,69);
            canvas.drawCircle(zero_pix[0],zero_pix[1],labelSize*0.25f,bg);
        }
    }
    /**
     * Rysowanie osi na canvas
     */
    private void drawAxes(Canvas canvas,Paint paint)
    {
        if(!showAxis)return;
        //vertical
        if(plotBounds.left<0 && plotBounds.right>0)
        {
            // The y axis is drawn only when x=0 lies inside the bounds, at -left/width of the
            // width (240 for -12..12 on 480 px). The line starts 12 px down to leave room for a 14
            // px wide arrowhead.
            int line_x = (int)(-plotBounds.left/(plotBounds.width())*getWidth());
            paint.setARGB(180,255,255,255);
            paint.setAntiAlias(false);
            canvas.drawLine(line_x,12,line_x,getHeight(),paint);
            Path arrow=new Path();
            arrow.moveTo(line_x-7,12);
            arrow.lineTo(line_x+7,12);
            arrow.lineTo(line_x,0);
            arrow.close();
            paint.setAntiAlias(true);
            canvas.drawPath(arrow,paint);
            paint.setTextSize(labelSize);
            canvas.drawText("y",line_x+labelSize*0.5f,labelSize*0.5f,paint);
        }
        //horizontal
        if(plotBounds.bottom<0 && plotBounds.top>0)
        {
            // This equals toPixel's row for y=0, since 1 - bottom/height is top/(top-bottom);
            // -4..4 on 400 px gives row 200. The line stops 12 px before the right edge for the
            // arrowhead.
            int line_y = (int)(getHeight() * (1-(plotBounds.bottom/plotBounds.height())));
            paint.setAntiAlias(false);
            canvas.drawLine(0,line_y,getWidth()-12,line_y,paint);
            Path arrow=new Path();
            arrow.moveTo(getWidth()-12,line_y-7);
            arrow.lineTo(getWidth()-12,line_y+7);
            arrow.lineTo(getWidth(),line_y);
            arrow.close();
            paint.setAntiAlias(true);
            canvas.drawPath(arrow,paint);
            paint.setTextSize(labelSize);
            canvas.drawText("x",getWidth()-paint.measureText("x")-0.1f*labelSize,line_y-labelSize*0.5f,paint);
        }
    }
    /**
     * Rysowanie do DRAW MODE EXPO (funkcja wykładnicza)
     */
    private void drawExponential(Canvas canvas) throws Exception {
        if(params.length!=1)throw new Exception("Zła liczba parametrów dla EXPO");

        Paint paint = new Paint();

        //narysowanie siatki oraz osi
        drawGrid(canvas,paint);
        drawAxes(canvas,paint);

        paint.setAntiAlias(true);
        paint.setARGB(255, 255, 255, 255);
        paint.setStrokeWidth(2);

        float a=params[0];

        float x_step = plotBounds.width()/canvasWidth;//krok na x na piksel
        float[] zero_pixel=toPixel(0,0);//współrzędne punktu 0 osi

            float lastpoint_x = 0;//ostatni punkt x
            float lastpoint_y =toPixel(plotBounds.left, (float)Math.pow(a,plotBounds.left))[1];
            // Sampled every fifth column. Every base passes through (0, 1) because a^0 = 1, and
            // that is the point marked below.
            for(int pixel = 1; pixel<canvasWidth; pixel+=5)//rysuj co 5 pixel
            {
                //pixel to cords
                float x=plotBounds.left + x_step*pixel;
                float y=(float)Math.pow(a,x);

                float[] current_pixel=new float[2];
                mapToPixelInto(x,y,current_pixel);
                canvas.drawLine(lastpoint_x,lastpoint_y,current_pixel[0],current_pixel[1],paint);
                lastpoint_x=current_pixel[0];
                lastpoint_y=current_pixel[1];
            }
            float[] one_pix=toPixel(0,1);

            //Draw circle
            canvas.drawCircle(one_pix[0],one_pix[1],labelSize*0.25f,paint);

            //Draw label
            drawLabel(canvas,paint,"(0, 1)",one_pix[0]+labelSize*0.5f,one_pix[1]-labelSize*0.25f,labelSize*0.15f);

    }
    /**
     * Rysowanie do DRAW MODE LOGARITHM (logarytm)
     */
    private void drawLogarithm(Canvas canvas) throws Exception {
        if(params.length!=1)throw new Exception("Zła liczba parametrów dla LOGARITHM");

        Paint paint = new Paint();

        //narysowanie siatki oraz osi
        drawGrid(canvas,paint);
        drawAxes(canvas,paint);

        paint.setAntiAlias(true);
        paint.setARGB(255, 255, 255, 255);
        paint.setStrokeWidth(2);

        float a=params[0];
        float x_step = plotBounds.width()/canvasWidth;//krok na x na piksel

            //punkt startowy tuż przy osi y
            float[] ostatniPunkt =toPixel(0,(float)(Math.log(x_step*0.001)/Math.log(a)));
            float lastpoint_x = 1+ostatniPunkt[0];//ostatni punkt x
            float lastpoint_y =ostatniPunkt[1];
            for(int pixel = (int)lastpoint_x; pixel<canvasWidth; pixel+=2)//rysuj co drugi pixel
            {
                //pixel to cords
                float x=plotBounds.left + x_step*pixel;
                float y=(float)(Math.log(x)/Math.log(a));

                float[] current_pixel=new float[2];
                mapToPixelInto(x,y,current_pixel);
                canvas.drawLine(lastpoint_x,lastpoint_y,current_pixel[0],current_pixel[1],paint);
                lastpoint_x=current_pixel[0];
                lastpoint_y=current_pixel[1];
            }
            // The point (1, 0) is marked because log_a 1 = 0; its label goes below for a>1, where
            // the curve rises, and above otherwise.
            float[] one_pix=toPixel(1,0);

            //Draw circle
            canvas.drawCircle(one_pix[0],one_pix[1],labelSize*0.25f,paint);

            //Draw label
            if(a>1)drawLabel(canvas,paint,"(1, 0)",one_pix[0]+labelSize*0.5f,one_pix[1]+labelSize*0.5f,labelSize*0.15f);
            else drawLabel(canvas,paint,"(1, 0)",one_pix[0]+labelSize*0.5f,one_pix[1]-labelSize*1.5f,labelSize*0.15f);

    }

    /**
     * Returns the same RectF used for drawing, not a copy.
     */
    public RectF getPlotBounds(){
        return plotBounds;
    }
/**
 * Rysowanie wykresu zależnie od trybu - linie, okręgi, etykiety
 */
@Override
protected void onDraw(Canvas canvas)
{
    super.onDraw(canvas);
    // Before plot supplies params, params is null and mode 0 reaches params.length. The
    // NullPointerException lands in the catch, so nothing is drawn.
    try{
        switch (mode){
            case 0://punkt (x,y) z liniami pomocniczymi
                if(params.length!=2) throw new Exception("Zła liczba parametrów dla LINEAR");

                Paint paint = new Paint();
                float x_0=params[0];
                float y_0=params[1];
                // Mode 0 marks (x_0, y_0); p_onx and p_ony are its projections onto the x and y
                // axes, and the dashed guides end there.
                float[] p_zero=toPixel(x_0,y_0);
                float[] p_onx=toPixel(x_0,0);
                float[] p_ony=toPixel(0,y_0);

                //narysowanie siatki oraz osi
                drawGrid(canvas,paint);
                drawAxes(canvas,paint);

                //Przerywane linie pomocnicze i kropka w miejscu X,Y
                paint.setStyle(Paint.Style.STROKE);
                paint.setPathEffect(new DashPathEffect(new float[]{2,2},0));
                Path helper_line_path=new Path();
                helper_line_path.moveTo(p_zero[0], p_zero[1]);
                helper_line_path.lineTo(p_ony[0], p_zero[1]);

                helper_line_path.moveTo(p_zero[0], p_zero[1]);
                helper_line_path.lineTo(p_zero[0], p_onx[1]);
                canvas.drawPath(helper_line_path,paint);

                paint.setStyle(Paint.Style.FILL);
                paint.setPathEffect(null);

                canvas.drawCircle(p_zero[0], p_zero[1],labelSize*0.25f,paint);

                //etykiety kropki x,y
                String x_strlabel=MathFormatter.fmt(x_0);
                String y_strlabel=MathFormatter.fmt(y_0);
                // Each coordinate label goes on the far side of its axis from the point: the x
                // value below the x axis for a point on or above it, and the y value left of the y
                // axis for a point on or right of it.
                if(y_0>=0)
                drawLabel(canvas,paint,x_strlabel,p_onx[0]-paint.measureText(x_strlabel) * 0.5f,p_onx[1] + labelSize*0.5f,labelSize*0.15f);
                else drawLabel(canvas,paint,x_strlabel,p_onx[0]-paint.measureText(x_strlabel) * 0.5f,p_onx[1] - labelSize*1.5f,labelSize*0.15f);
                if(x_0>=0)
                drawLabel(canvas,paint,y_strlabel,p_ony[0]-paint.measureText(y_strlabel)-labelSize*0.5f,p_ony[1]-labelSize*0.50f,labelSize*0.15f);
                else drawLabel(canvas,paint,y_strlabel,p_ony[0]+labelSize*0.50f,p_ony[1]-labelSize*0.50f,labelSize*0.15f);
                break;
            case 1://funkcja liniowa
                if(params.length!=2) throw new Exception("Zła liczba parametrów dla LINEAR");
                Paint gridPaint = new Paint();
                //narysowanie siatki oraz osi
                drawGrid(canvas,gridPaint);
                drawAxes(canvas,gridPaint);
                float ax = params[0];
                float b = params[1];
                // The line spans the bounds' left and right edges. It is marked at the y intercept
                // (0, b) and, unless the slope is 0, at the x intercept -b/a, which is 1.5 for
                // a=2, b=-3.
                float[] left=toPixel(plotBounds.left,plotBounds.left*ax+b);
                float[] right=toPixel(plotBounds.right,plotBounds.right*ax+b);
                gridPaint.setAntiAlias(true);
                gridPaint.setARGB(255,255,255,255);
                gridPaint.setStrokeWidth(2);
                canvas.drawLine(left[0],left[1],right[0],right[1],gridPaint);
                //zaznaczone miejsca zerowe
                float[] b_point=toPixel(0,b);
                canvas.drawCircle(b_point[0],b_point[1],labelSize*0.25f,gridPaint);
                float[] x_point=null;
                if(ax!=0)
                {x_point=toPixel(-b/ax,0);
                    canvas.drawCircle(x_point[0],x_point[1],labelSize*0.25f,gridPaint);}
                //Nazwa kluczowych miejsc zerowych
                String b_text="y="+ MathFormatter.fmt(b);
                drawLabel(canvas,gridPaint,b_text,b_point[0]+labelSize*0.5f,b_point[1]-labelSize*1.3f,labelSize*0.15f);
                if(ax!=0){
                    float x_val=-b/ax;
                    String x_text;
                     // A long intercept is cut to five characters: 1/3 prints as 0.33333334 (10
                     // characters) and becomes x≈0.333….
                     if(java.lang.Float.toString(x_val).length()>7)x_text="x≈"+java.lang.Float.toString(x_val).substring(0,5)+"…";
                    else x_text="x="+ MathFormatter.fmt(x_val);
                    drawLabel(canvas,gridPaint,x_text,x_point[0]+labelSize*0.5f,x_point[1]+labelSize*0.25f,labelSize*0.15f);}
                break;
            case 2:
            drawQuadratic(canvas);
                break;
            case 3:
                drawHyperbola(canvas);
                break;
            case 4:
                drawExponential(canvas);
                break;
        case 5:
            drawLogarithm(canvas);
            break;
        // An unknown mode throws like a wrong parameter count, and the catch below ends the frame
        // with nothing more drawn.
        default:
            throw new Exception("Nie podano trybu rysowania");
    }
    }
    catch(Exception e) {
    }
}
@Override
protected void onSizeChanged(int w,int h,int old_w,int old_h)
{
    super.onSizeChanged(w, h, old_w, old_h);
    // These cached sizes feed mapToPixelInto and the column loops. They update on every resize,
    // while the pending work below runs only on the first.
    canvasWidth=getWidth();
    canvasHeight=getHeight();

    if(!sizeReady)
    {
        sizeReady=true;

        if(pendingBounds!=null)
        {
            // Pending bounds are stretched along the longer side, so one unit keeps the same pixel
            // length on both axes when the given box was square. Landscape 800x400 turns x -6..6
            // into -12..12, and portrait 400x800 turns y 6..-6 into 12..-12.
            int orientation=getResources().getConfiguration().orientation;
            if(orientation==Configuration.ORIENTATION_LANDSCAPE)
                setPlotBounds(new RectF(pendingBounds.left*getWidth()/getHeight(),pendingBounds.top,pendingBounds.right*getWidth()/getHeight(),pendingBounds.bottom));
            else
                setPlotBounds(new RectF(pendingBounds.left,pendingBounds.top*getHeight()/getWidth(),pendingBounds.right,pendingBounds.bottom*getHeight()/getWidth()));
        }
        // Bounds are applied before params so the first draw already uses them; pendingMode is
        // taken only together with pendingParams.
        if(pendingParams!=null)
        {
            params=pendingParams;
            mode=pendingMode;
            invalidate();
        }
    }
}
/**
 * @param mode INT - mode of graph
 * @param params - parameters depending on mode
 */
public void plot(int mode, float[] params)
{
    // The label size is reread from the dimension resource on each call. Before the size is known,
    // mode and params wait for onSizeChanged, which invalidates for them.
    this.labelSize=getResources().getDimensionPixelSize(R.dimen.function_label_size);
    if(sizeReady)
    {
        this.mode=mode;
        this.params=params;

        invalidate();
    }
    else{
        pendingMode=mode;
        pendingParams=params;
    }

}

public void setPlotBounds(RectF bounds)
{
    // After the first size is known, bounds are used as given with no aspect correction and no
    // redraw.
    if(sizeReady) plotBounds=bounds;
    else pendingBounds=bounds;
}

public void setShowAxis(boolean showAxis)
{
     // Nothing is invalidated here, so the change shows at the next redraw.
     this.showAxis=showAxis;
}
}
