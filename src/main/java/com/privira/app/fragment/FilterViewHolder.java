/*
 * Renders one filter preview row and reports taps on it. bind looks up the filter type at its
 * position in the fragment's catalog, builds the matching GPUImage filter, applies it to the
 * fragment's sourceBitmap, and shows the result with the catalog name. It also highlights the row
 * when its position equals selectedIndex. The last filter built and the last position stay on the
 * holder. onClick hands that filter to the host activity, records the new selection and refreshes
 * the whole list, so every row binds again.
 */
package com.privira.app.fragment;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.util.FilterFactory;
import com.privira.app.util.FilterType;
import com.privira.app.view.PicassoView;

import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageChromaKeyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSourceOverBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * Rows are bound with a placeholder object. Everything shown comes from the fragment and the
 * position.
 */
final class FilterViewHolder extends BaseViewHolder<Object> implements View.OnClickListener {

    public PicassoView thumbnail;

    public TextView nameView;

    /**
     * The filter built by the latest bind that had a bitmap; a tap reports this object. It stays
     * null until such a bind has run.
     */
    private GPUImageFilter filter;

    /**
     * The position from the latest bind, which onClick writes into the fragment's selectedIndex.
     */
    private int position;

    final PhotoFiltersFragment fragment;

    public FilterViewHolder(PhotoFiltersFragment fragment, ViewGroup parent) {
        // Inflates without attaching, so the RecyclerView can add the view itself.
        this(fragment, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pohoto_filters, parent, false));
    }

    private FilterViewHolder(PhotoFiltersFragment fragment, @NonNull View view) {
        super(view);

        this.fragment = fragment;
        // Both views are looked up once here and reused on every rebind of this holder.
        thumbnail = (PicassoView) view.findViewById(R.id.view_tag);
        nameView = (TextView) view.findViewById(R.id.view_name);

        // The whole row is the tap target.
        view.setOnClickListener(this);
    }

    @Override
    public void bind(Object object, int position) {
        this.position = position;
        // Without a bitmap, the thumbnail, name and stored filter keep whatever they held before,
        // and only the selection state below is updated.
        if (fragment.sourceBitmap != null) {

            // filter type
            FilterType type = fragment.filterCatalog.types.get(position);

            // filter
            GPUImageFilter filter = null;
            // Only the blend cases use the activity, passing it to FilterFactory.
            FragmentActivity context = fragment.getActivity();

            // Each non-blend case constructs a new filter on every bind, so rows never share one
            // of those filter objects.
            switch (type) {
                case PIXELATION:
                    filter = new GPUImagePixelationFilter();
                    break;
                case CONTRAST:
                    filter = new GPUImageContrastFilter(2.0f);
                    break;
                case INVERT:
                    filter = new GPUImageColorInvertFilter();
                    break;
                case HUE:
                    filter = new GPUImageHueFilter();
                    break;
                case GAMMA:
                    filter = new GPUImageGammaFilter(2);
                    break;
                case SEPIA:
                    filter = new GPUImageSepiaToneFilter();
                    break;
                case GRAYSCALE:
                    filter = new GPUImageGrayscaleFilter();
                    break;
                case SOBEL_EDGE_DETECTION:
                    filter = new GPUImageSobelEdgeDetectionFilter();
                    break;
                case EMBOSS:
                    filter = new GPUImageEmbossFilter();
                    break;
                case POSTERIZE:
                    filter = new GPUImagePosterizeFilter();
                    break;
                case MONOCHROME:
                    // The first argument is the intensity, and the array is the tint as red,
                    // green, blue and alpha.
                    filter = new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
                    break;
                case VIGNETTE:
                    // A center of 0.5, 0.5 is the middle of the image in normalized coordinates.
                    // The vignette color is black, with start 0.3 and end 0.75.
                    PointF centerPoint = new PointF();
                    centerPoint.x = 0.5f;
                    centerPoint.y = 0.5f;
                    filter = new GPUImageVignetteFilter(centerPoint, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
                    break;
                case BRIGHTNESS:
                    filter = new GPUImageBrightnessFilter(1.5f);
                    break;
                case SHARPEN: {
                    GPUImageSharpenFilter sharpen = new GPUImageSharpenFilter();
                    // filter and sharpen refer to the same object, so setting the sharpness after
                    // the assignment still reaches the stored filter.
                    filter = sharpen;
                    sharpen.setSharpness(2.0f);
                    break;
                }
                case THREE_X_THREE_CONVOLUTION: {
                    GPUImage3x3ConvolutionFilter convolution = new GPUImage3x3ConvolutionFilter();
                    // As with sharpen, the kernel is set on the same object that was already
                    // assigned to filter.
                    filter = convolution;
                    // The kernel is row-major, with rows -1 0 1, -2 0 2 and -1 0 1, which is a
                    // horizontal Sobel gradient.
                    convolution.setConvolutionKernel(new float[]{-1.0f, 0.0f, 1.0f, -2.0f, 0.0f, 2.0f, -1.0f, 0.0f, 1.0f});
                    break;
                }
                case FILTER_GROUP: {
                    // The group runs its filters in list order: contrast first, then directional
                    // Sobel edges, then grayscale.
                    List<GPUImageFilter> filters = new LinkedList<>();
                    filters.add(new GPUImageContrastFilter());
                    filters.add(new jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter());
                    filters.add(new GPUImageGrayscaleFilter());
                    filter = new GPUImageFilterGroup(filters);
                    break;
                }
                case SATURATION:
                    filter = new GPUImageSaturationFilter();
                    break;
                case EXPOSURE:
                    filter = new GPUImageExposureFilter(0.0f);
                    break;
                case HIGHLIGHT_SHADOW:
                    filter = new GPUImageHighlightShadowFilter();
                    break;
                case OPACITY:
                    filter = new GPUImageOpacityFilter();
                    break;
                case RGB:
                    filter = new GPUImageRGBFilter();
                    break;
                case WHITE_BALANCE:
                    filter = new GPUImageWhiteBalanceFilter();
                    break;
                case BLEND_DIFFERENCE:
                    // Each blend case passes the activity and the blend class to FilterFactory.
                    // The catalog built in PhotoFiltersFragment.onCreate contains none of these
                    // types.
                    filter = FilterFactory.createFilter(context, GPUImageDifferenceBlendFilter.class);
                    break;
                case BLEND_SOURCE_OVER:
                    filter = FilterFactory.createFilter(context, GPUImageSourceOverBlendFilter.class);
                    break;
                case BLEND_COLOR_BURN:
                    filter = FilterFactory.createFilter(context, GPUImageColorBurnBlendFilter.class);
                    break;
                case BLEND_COLOR_DODGE:
                    filter = FilterFactory.createFilter(context, GPUImageColorDodgeBlendFilter.class);
                    break;
                case BLEND_DARKEN:
                    filter = FilterFactory.createFilter(context, GPUImageDarkenBlendFilter.class);
                    break;
                case BLEND_DISSOLVE:
                    filter = FilterFactory.createFilter(context, GPUImageDissolveBlendFilter.class);
                    break;
                case BLEND_EXCLUSION:
                    filter = FilterFactory.createFilter(context, GPUImageExclusionBlendFilter.class);
                    break;
                case BLEND_HARD_LIGHT:
                    filter = FilterFactory.createFilter(context, GPUImageHardLightBlendFilter.class);
                    break;
                case BLEND_LIGHTEN:
                    filter = FilterFactory.createFilter(context, GPUImageLightenBlendFilter.class);
                    break;
                case BLEND_ADD:
                    filter = FilterFactory.createFilter(context, GPUImageAddBlendFilter.class);
                    break;
                case BLEND_DIVIDE:
                    filter = FilterFactory.createFilter(context, GPUImageDivideBlendFilter.class);
                    break;
                case BLEND_MULTIPLY:
                    filter = FilterFactory.createFilter(context, GPUImageMultiplyBlendFilter.class);
                    break;
                case BLEND_OVERLAY:
                    filter = FilterFactory.createFilter(context, GPUImageOverlayBlendFilter.class);
                    break;
                case BLEND_SCREEN:
                    filter = FilterFactory.createFilter(context, GPUImageScreenBlendFilter.class);
                    break;
                case BLEND_ALPHA:
                    filter = FilterFactory.createFilter(context, GPUImageAlphaBlendFilter.class);
                    break;
                case BLEND_COLOR:
                    filter = FilterFactory.createFilter(context, GPUImageColorBlendFilter.class);
                    break;
                case BLEND_HUE:
                    filter = FilterFactory.createFilter(context, GPUImageHueBlendFilter.class);
                    break;
                case BLEND_SATURATION:
                    filter = FilterFactory.createFilter(context, GPUImageSaturationBlendFilter.class);
                    break;
                case BLEND_LUMINOSITY:
                    filter = FilterFactory.createFilter(context, GPUImageLuminosityBlendFilter.class);
                    break;
                case BLEND_LINEAR_BURN:
                    filter = FilterFactory.createFilter(context, GPUImageLinearBurnBlendFilter.class);
                    break;
                case BLEND_SOFT_LIGHT:
                    filter = FilterFactory.createFilter(context, GPUImageSoftLightBlendFilter.class);
                    break;
                case BLEND_SUBTRACT:
                    filter = FilterFactory.createFilter(context, GPUImageSubtractBlendFilter.class);
                    break;
                case BLEND_CHROMA_KEY:
                    filter = FilterFactory.createFilter(context, GPUImageChromaKeyBlendFilter.class);
                    break;
                case BLEND_NORMAL:
                    filter = FilterFactory.createFilter(context, GPUImageNormalBlendFilter.class);
                    break;
                default:
                    // Any FilterType without a case here throws during binding, so a type added to
                    // the catalog needs a matching case.
                    throw new IllegalStateException("No filter of that type!");
            }

            // The filter is stored before rendering, so a tap reports the same instance that drew
            // this thumbnail.
            this.filter = filter;
            // A new GPUImage is created for each bind to produce a filtered copy of sourceBitmap,
            // using the fragment's activity as its context.
            GPUImage gpuImage = new GPUImage(fragment.getActivity());
            gpuImage.setImage(fragment.sourceBitmap);
            gpuImage.setFilter(this.filter);
            Bitmap bitmap = gpuImage.getBitmapWithFilterApplied();
            // A null result leaves the thumbnail as it was.
            if (bitmap != null) {
                this.thumbnail.setImageBitmap(bitmap);
            }

            // The name is read from the same catalog index as the type, so names and types must
            // stay in matching order.
            nameView.setText(fragment.filterCatalog.names.get(position));
        }
        // This runs even without a bitmap, so the highlight follows selectedIndex. With
        // selectedIndex 0, only row 0 is selected.
        nameView.setSelected(fragment.selectedIndex == position);
    }

    @Override
    public void onClick(View v) {
        ((OnFilterSelectedListener) fragment.hostActivity).onFilterSelected(filter);
        // The selection is recorded after reporting, then every row rebinds. Tapping row 3 while
        // row 0 was selected clears row 0's highlight, sets row 3's, and renders every bound
        // thumbnail again.
        fragment.selectedIndex = position;
        ((RecyclerListAdapter) fragment.adapter).notifyDataSetChanged();
    }
}
