/*
 * Fills a grid of square template cells. Each cell shows a logo that GridImageLoader loads by
 * 1-based index, plus a name and description. Once a logo arrives, the text colours come from an
 * edge-pixel scan and the typeface from a shared rotating index, so fonts follow load order rather
 * than position. Clicking a cell either asks proListener for a purchase or downloads the bitmap
 * and hands it, the text, the font and the colours to the listener. setListener must be called
 * before any click's download completes, because that callback calls the listener without a check.
 */
package galnovan;

import torbenor.logomakerpro.R;

import torbenor.logomaker.callback.EditorListener;

import ads.AdsManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.victor.loading.rotate.RotateLoading;

import java.util.Random;

public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder>{
	private String name = "";
	private String description = "";
	/**
	 * Both the item count reported to the RecyclerView and the number of images the loader is told
	 * about.
	 */
	private int itemCount = 0;
	private Context context;
	private GridImageLoader imageLoader;
	private EditorListener proListener;
	
	private int itemWidth = 0;
	private int itemHeight = 0;
	private Typeface[] typefaces;
	/**
	 * Cycles through typefaces and advances on every loaded bitmap, including rebinds of the same
	 * position.
	 */
	private int typefaceIndex = 0;
	public TemplateAdapter(Context context, String baseDir, String folder, String prefix,
						   int itemCount, String name, String description) {
		this.description = description;
		this.name = name;
		this.itemCount = itemCount;
		this.context = context;
		this.imageLoader = GridImageLoader.create(context);
		imageLoader.setFolder(folder);
		imageLoader.setSuffix(".webp");
		imageLoader.setFileName(prefix);
		imageLoader.setBaseDir(baseDir);
		imageLoader.setCount(itemCount);
		// Both sizes come from the screen width, so each cell is a square half as wide as the
		// screen.
		itemWidth = this.context.getResources().getDisplayMetrics().widthPixels / 2;
		itemHeight = this.context.getResources().getDisplayMetrics().widthPixels / 2;
		// Fonts are drawn at random with repeats, so the array matches FONT_PATHS in length but
		// may repeat some fonts and leave others out.
		Random random = new Random();
		typefaces = new Typeface[Constants.FONT_PATHS.length];
		for(int i = 0; i < Constants.FONT_PATHS.length; i++) {
			typefaces[i] =
			Typeface.createFromAsset(this.context.getResources().getAssets(),
									 Constants.FONT_PATHS[random.nextInt(Constants.FONT_PATHS.length)]);
		}
	}
	
	public class TemplateViewHolder extends RecyclerView.ViewHolder {
		ImageView logoView;
		TextView nameView;
		TextView descriptionView;
		ImageView lockView;
		View rootView;
		RotateLoading loadingView;
		public TemplateViewHolder(View itemView) {
			super(itemView);
			rootView = itemView;
			loadingView = itemView.findViewById(R.id.loading_progress);
			logoView = itemView.findViewById(R.id.logo);
			nameView = itemView.findViewById(R.id.company_name);
			descriptionView = itemView.findViewById(R.id.logo_des);
			lockView = itemView.findViewById(R.id.lock);

			// The spinner is sized to a third of the cell. This reads the outer fields, which the
			// constructor has already set.
			ViewGroup.LayoutParams params = loadingView.getLayoutParams();
			params.height = itemWidth / 3;
			params.width = itemHeight /3;
			loadingView.setLayoutParams(params);
			loadingView.invalidate();
		}
	}
	// Returns the first colour that is neither white nor black, scanning from the
	// top-left corner and from the bottom-right corner of the bitmap; black where there is none.
	private int[] findEdgeColors(Bitmap bmp) {
		int[] colors = {Color.BLACK, Color.BLACK};
		boolean foundEdge1 = false;
		boolean foundEdge2 = false;
		// Scans column by column (i is x), top to bottom. The break only leaves the inner loop, so
		// the flag is needed to stop the outer one.
		for(int i = 0; i < bmp.getWidth(); i++) {
			for(int j = 0; j < bmp.getHeight(); j++) {
				int color = bmp.getPixel(i, j);
				int r = Color.red(color);
				int g = Color.green(color);
				int b = Color.blue(color);
				// Rebuilding with Color.rgb forces full alpha, so translucent pixels are compared
				// by colour alone against opaque white and opaque black.
				int c = Color.rgb(r, g, b);
				if(c != Color.WHITE && c != Color.BLACK) {
					colors[0] = c;
					foundEdge1 = true;
					break;
				}
			}
			if(foundEdge1)
				break;
		}
		// Mirrors the first scan from the last column upward. An image with a single coloured
		// pixel yields that colour in both slots.
		for(int i = bmp.getWidth() - 1; i >= 0; i--) {
			for(int j = bmp.getHeight() - 1; j >= 0; j--) {
				int color = bmp.getPixel(i, j);
				int r = Color.red(color);
				int g = Color.green(color);
				int b = Color.blue(color);
				int c = Color.rgb(r, g, b);
				if(c != Color.WHITE && c != Color.BLACK) {
					colors[1] = c;
					foundEdge2 = true;
					break;
				}
			}
			if (foundEdge2) 
				break;
		}
		return colors;
	}
	@Override
	public void onBindViewHolder(final TemplateViewHolder holder, final int position) {
		ViewGroup.LayoutParams params = holder.rootView.getLayoutParams();
		params.width = itemWidth; 
		params.height = itemHeight;
		holder.rootView.setLayoutParams(params);
		holder.rootView.invalidate();
		
		ViewGroup.LayoutParams p = holder.logoView.getLayoutParams();
		p.width = itemWidth / 3;
		p.height = itemHeight / 3;
		holder.logoView.setLayoutParams(p);
		holder.logoView.invalidate();
		// Text size is a tenth of the cell width in raw pixels. For example, a 1080 px wide screen
		// gives 540 px cells and 54 px text.
		holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemWidth / 10);
		holder.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemWidth / 10);
		// The text, colours, typeface, lock and click handler are all set only in this callback,
		// so none of them change until the bitmap arrives.
		imageLoader.loadBitmap(position + 1, holder.logoView, holder.loadingView, new GridImageLoader.BitmapListener() {
			
				@Override
				public void onBitmapLoaded(Bitmap bitmap) {
					int colors[] = findEdgeColors(bitmap);
					holder.descriptionView.setText(description);
					holder.nameView.setText(name);
					holder.nameView.setTextColor(colors[0]);
					holder.descriptionView.setTextColor(colors[1]);
					// Wraps before indexing, because the increment below can leave typefaceIndex
					// equal to the array length.
					if(typefaceIndex >= typefaces.length) {
						typefaceIndex = 0;
					}
					// The click handler receives the same typeface the cell displays.
					holder.rootView.setOnClickListener(new ItemClickListener(position + 1, name, description, typefaces[typefaceIndex]));
					holder.descriptionView.setTypeface(typefaces[typefaceIndex]);
					holder.nameView.setTypeface(typefaces[typefaceIndex]);
					typefaceIndex += 1;
					
					// Templates after the first 30 are locked until the pro version is unlocked
					if(position + 1 > 30 && !AdsManager.proUnlocked && proListener != null) {
						holder.lockView.setVisibility(View.VISIBLE);
						
					} else {
						holder.lockView.setVisibility(View.GONE);
					}
				}
			});
	}
	
	@Override
	public TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.template_layout_item, parent, false);
		TemplateViewHolder holder = new TemplateViewHolder(layout);
		return holder;
	}
	/**
	 * Holds the cell's 1-based index, text and font so that a click can act without rereading the
	 * views.
	 */
	private class ItemClickListener implements View.OnClickListener {
		private int position = 0;
		private String name;
		private String description;
		private Typeface typeface;
		public ItemClickListener(int position, String name, String description, Typeface typeface) {
			this.description = description;
			this.name = name;
			this.position = position;
			this.typeface = typeface;
		}
		@Override
		public void onClick(View v) {
			// Uses the same test as the lock icon. If proListener was never set, every cell
			// downloads instead of prompting for a purchase.
			if(position > 30 && !AdsManager.proUnlocked && proListener != null) {
				proListener.purchase("atp.onelogopack");
				return;
			}
			// The edge colours are recomputed from the downloaded bitmap rather than taken from
			// the cell's display.
			imageLoader.downloadBitmap(position, new GridImageLoader.BitmapListener() {
					@Override
					public void onBitmapLoaded(Bitmap bitmap) {	
							int colors[] = findEdgeColors(bitmap);
							listener.onTemplateSelected(bitmap, name, description, typeface, colors[0], colors[1]);
							Log.e("TEMPLASTE ADA{TER", "cmp name = " + name + " cmp des = " + description);
						}
				});
		}
	}
	private OnTemplateSelectedListener listener;
	public void setListener(OnTemplateSelectedListener listener) {
		this.listener = listener;
	}
	public static interface OnTemplateSelectedListener {
		public void onTemplateSelected(Bitmap bitmap, String name, String description, Typeface typeface, int nameColor, int descColor);
	}
	public void setProListener(EditorListener listener) {
		this.proListener = listener;
	}
	@Override
	public int getItemCount() {
		// Fixed at construction, and nothing here changes it.
		return itemCount;
	}
}
