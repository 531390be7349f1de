/*
 * Shows an asset-backed photo gallery as a scrolling grid of thumbnails. A tap opens a detail
 * activity at the tapped position. A long press opens a context menu that either shares the photo
 * through a content URI or sets it as the wallpaper. The wallpaper path first ensures
 * external-storage write permission. It then copies the asset into the public pictures folder,
 * resolves a Media Store URI and offers a "set picture as" chooser, with a picker or direct
 * wallpaper write as fallback. The wallpaperPending flag and pendingItemId carry state between the
 * menu handler, the permission callback and the wallpaper-changed receiver.
 */
package com.mivorio.dev518376.app501095;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery67359 extends MivorioActivity implements IndexCallback {
	/**
	 * -1 means the category has not been resolved yet; onCreate fills it in through CategoryUtils
	 * only while it is still -1.
	 */
	int categoryId = -1;

	@Override
	protected void setContentView() {
		// Has action bar
		setContentView(R.layout.photo_index_main);
	}

	// Wallpaper Support
	private static boolean wallpaperEnabled = !DeviceUtils.isWallpaperRestricted();
	/**
	 * This flag and wallpaperEnabled above are static, so the static ThumbnailHolder can read them
	 * when deciding whether to attach a context menu and which items to add. wallpaperEnabled is
	 * evaluated once, when the class is loaded.
	 */
	private static boolean shareEnabled = true;

	/**
	 * Set just before a wallpaper stream is written and cleared by the receiver or on failure, so
	 * only changes started here produce the success toast.
	 */
	private boolean wallpaperPending = false;
	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired or
	 * unregisterReceiver will fail.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	/**
	 * Side length in pixels of each square thumbnail, computed in onCreate from the display size
	 * and handed to the adapter.
	 */
	private int thumbnailSize = 0;
	private int columnCount = 0;
	private int layoutMode = 1;   // Either GRID (1) or FLOW (0)
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();


	/**
	 * Maps a position to its full-size asset path using the photo_files array, which differs from
	 * the index array the adapter shows, so both arrays must list photos in the same order. It
	 * returns an empty string when the entry is empty, and callers skip the action in that case.
	 * The index must be within the array bounds.
	 */
	private String getPhotoPath(int i) {
		Resources r = getResources();
		String photoAssetPath = "";
		String[] photoFiles = r.getStringArray(R.array.Gallery67359_photo_files);
		if (!"".equals(photoFiles[i])) {
			photoAssetPath = "Gallery67359/gallery_0/" + photoFiles[i];
		}
		return photoAssetPath;
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Gallery67359_activity_title);
	}

	/**
	 * Receives every wallpaper-changed broadcast, including ones caused by other apps, and shows
	 * the toast only if this activity started the change.
	 */
	private final class WallpaperReceiver extends BroadcastReceiver {

	    @Override
	    public void onReceive(Context context, Intent intent) {
	        if (wallpaperPending) {
	            Toast.makeText(context, R.string.wallpaper_set_successfully,
	                    Toast.LENGTH_LONG).show();
	            wallpaperPending = false;
	        }
	    }
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public String[] getParentClassNamesArray() {
		Resources r = getResources();
		return r.getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return"Photo Index";
	}

	/** The layout manager used by the recycler view. */
	  protected RecyclerView.LayoutManager layoutManager;

	  /** The recycler view used to scroll the set of thumbnails. */
	  protected RecyclerView recyclerView;

	/**
	   * The adapter which provides the thumbnails to the recycler view.
	   */
	  ThumbnailAdapter adapter;

	// Request code passed back by the permission dialog
	int permissionRequestCode;
	// Pending menu item
	private int pendingItemId;

	  /**
	  *  Provides the thumbnails to the view.
	  */
	  public static final class ThumbnailAdapter extends RecyclerView.Adapter {

	    private IndexCallback clickListener = null;
	    private ImageLoader imageLoader = null;
	    private int thumbnailSize = 0;
	    /**
	     * The inflater used to inflate the XML layout for each item.
	     */
	    private final LayoutInflater inflater;
	    
	    // Get the photo list from the array resource in the arrays.xml file
	    Resources resources;
	    /**
	     * Thumbnail list resource; its length defines the item count and the positions that clicks
	     * and context-menu items report.
	     */
	    int photoIndexArrayRes = R.array.Gallery67359_photo_index_files;
	    String[] photoFiles;
	    
	    /**
	    * Constructs a new {@link ThumbnailAdapter}.
	    *
	    * @param context The current context.
	    */
	    public ThumbnailAdapter(final Context context, int thumbSize, IndexCallback callback) {

	      this.inflater = LayoutInflater.from(context);
	      this.imageLoader = ImageLoader.getInstance(context);

	      // Read the photo file names from the index array
	      resources = context.getResources();
	      // The names are read once at construction, so later resource changes are not reflected
	      // until a new adapter is built.
	      photoFiles = resources.getStringArray(photoIndexArrayRes);
	      thumbnailSize = thumbSize;
	      
	      clickListener = callback;
	    }

	    @Override
	    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			// create a new view
			View v = LayoutInflater.from(viewGroup.getContext())
					.inflate(R.layout.index_grid_entry, viewGroup, false);

	      // Every holder shares the same size and callback, because both are fixed when the
	      // adapter is created.
	      return new ThumbnailHolder(v, thumbnailSize, clickListener);
	    }

	    @Override
	    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int thumbIndex) {
		    ThumbnailHolder holder = (ThumbnailHolder) viewHolder;

			if (holder != null && holder.thumbnail != null) {
				// Thumbnail entries are assumed to live in the same asset folder as the full-size
				// photos used by getPhotoPath.
				String photoAssetPath = "Gallery67359/gallery_0/" + photoFiles[thumbIndex];

				ThumbnailRequest req = new ThumbnailRequest(holder.thumbnail, photoAssetPath);
				// The tag records which path this recycled ImageView is currently waiting for. It
				// is cleared only when a ready drawable is returned right away; otherwise it stays
				// set to the requested path.
				holder.thumbnail.setTag(photoAssetPath);

				// Request thumbnail from ImageLoader
				BitmapDrawable img = imageLoader.loadThumbnail(photoAssetPath, req);
				// A null result means the image was not available synchronously; the request
				// object holds the view and path for the loader to deliver to later.
				if (img != null) {
					holder.thumbnail.setImageDrawable(img);
					holder.thumbnail.setTag(null);
				}
			}
			
	    }

	    @Override
	    public final int getItemCount() {
	      return photoFiles.length;
	    }

	    public static final class ThumbnailHolder extends RecyclerView.ViewHolder
				implements View.OnClickListener, View.OnCreateContextMenuListener {

	      private IndexCallback clickListener = null;
	      ImageView thumbnail = null;

	      /**
	       * Builds one grid cell: the whole cell handles clicks, and the ImageView is forced to a
	       * square of thumbnailSize.
	       */
	      public ThumbnailHolder(final View parent, final int thumbnailSize, IndexCallback callback) {
	        super(parent);

	        clickListener = callback;
	        parent.setOnClickListener(this);
	        // With both sharing and wallpaper turned off, no context menu listener is attached, so
	        // a long press shows nothing.
	        if (wallpaperEnabled || shareEnabled)
	            parent.setOnCreateContextMenuListener(this);

	        thumbnail = (ImageView) parent.findViewById(R.id.thumbnail);
	        if (thumbnail != null) {
	          final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
	              thumbnailSize, thumbnailSize);
	          thumbnail.setLayoutParams(lp);
	        }
	      }

	      @Override
	      public void onClick(View v) {
	        if (clickListener != null) {
	            // getAdapterPosition returns NO_POSITION (-1) while the holder is not bound, and
	            // that value is passed on unchanged.
	            int position = getAdapterPosition();
	            clickListener.onIndexChanged(position);
	        }
	      }

		@Override
		public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
			// The adapter position becomes the menu item id and the group id selects the action (1
			// wallpaper, 3 share), which is how onContextItemSelected recovers both.
			final int position = getAdapterPosition();

			contextMenu.setHeaderTitle(R.string.photo_context_menu_title);

	        // Wallpaper
	        if (wallpaperEnabled) {
	        	contextMenu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
	        }
	        // Share
	        if (shareEnabled) {
	            contextMenu.add(3, position, 0, R.string.photo_context_menu_share);
	        }
		}
	    }
	  }

	private static String uniqueFileName(String basePath, String fileName, String fileExt) {
	    // Add numeric suffix till unique
	    String targetName = fileName + fileExt;
	    File targetFile = new File(basePath, targetName);
	    int counter = 0;
	    while (targetFile.exists()) {
	        counter++;
	        targetName = fileName + counter + fileExt;
	        targetFile = new File(basePath, targetName);
	    }
	    return "file://" + basePath + File.separator + targetName;
	}

	private static void copyAssetToFile(AssetFileDescriptor src, File dst) throws IOException {
	    InputStream in = null;
	    OutputStream out = null;
	    try {
	        // Copies in 8 KB chunks until read returns -1 at end of stream; only the count
	        // actually read is written each time.
	        byte[] buffer = new byte[8192]; // 8kb
	        int read;
	        in = new BufferedInputStream(src.createInputStream());
	        out = new BufferedOutputStream(new FileOutputStream(dst));
	        while ((read = in.read(buffer)) != -1) {
	            out.write(buffer, 0, read);
	        }
	    } catch (IOException e) {
            // Copy and close failures are logged and rethrown, so callers decide how to react.
            e.printStackTrace();
	        throw e;
	    } finally {
	        try {
	            if (in != null) in.close();
	            if (out != null) out.close();
	        } catch (IOException e) {
	            e.printStackTrace();
	            throw e;
	        }
	    }
	}


  // Open the full/editable photo in selected program
	@SuppressWarnings("deprecation")
    private void setPictureAs(int photoIndex) {
        // Everything below runs only when wallpapers are allowed and the index maps to a non-empty
        // asset path.
        if (wallpaperEnabled) {
        	// Get the photo resource file path
        	String photoAssetPath = getPhotoPath(photoIndex);
  			if (photoAssetPath != "") {

	             // Copy and scan the image file to the device's picture directory
	             Uri pictUri = copyPhotoToPictures(photoIndex, wallpaperEnabled);

	             // Get a proxy Media Content URI for the picture file
	             Uri uri = findOrInsertMediaUri(this, new File(pictUri.getPath()));

	             // A null URI means the file was neither found in the Media Store nor present on
	             // disk, and in that case nothing is shown.
	             if (uri != null) {

	            	// Create the "Set picture as" intent and open it
	            	Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
	            	// ACTION_ATTACH_DATA with an image type asks other apps to use this picture,
	            	// for example as a wallpaper or contact photo; the mimeType extra repeats the
	            	// type for receivers that read it from extras.
	            	intent.setDataAndType(uri, "image/*");
	            	intent.putExtra("mimeType", "image/*");
		    		// Read and write grants are needed because the receiving app accesses the
		    		// Media Store URI on this app's behalf.
		    		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

		    		Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
            		  // NEW_TASK makes the chooser start in its own task rather than on top of the
            		  // gallery.
            		  chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            		  // Track the analytics
            		  this.getActivityTitleForAnalytics();
            		  Analytics.trackEvent("Photo",
            		             "Set picture as",
            		             photoAssetPath);
            		  Analytics.trackEvent("Photo", "Set picture as");
            		  
            		  // ActivityNotFoundException here means no app accepts the attach intent, so
            		  // the catch block falls back to the system picker or a direct write.
            		  try {
            			  startActivity(chooser);
	            	  } 
            		  catch (ActivityNotFoundException e) {
      	            	// No app can handle "Set picture as", so fall back to the wallpaper picker
      	            	// or set the wallpaper directly
              			  if (WallpaperHelper.hasWallpaperPicker()) {
                            // Wallpaper picker
                            WallpaperHelper.openWallpaperPicker(this);
                        }
                        else {
      	            	try {
      						if (photoAssetPath != "") {
      							try {
      								// Set before writing so the wallpaper-changed broadcast
      								// triggered by setStream is recognised as ours and shows the
      								// success toast.
      								wallpaperPending = true;

      								InputStream is = getResources().getAssets().open(photoAssetPath);
      								WallpaperManager.getInstance(this).setStream(is);
      								is.close();
      		            		  // Track the analytics
      		            		  this.getActivityTitleForAnalytics();
      		            		  Analytics.trackEvent("Photo",
      		            		             "Set as wallpaper",
      		            		             photoAssetPath);
      		            		  Analytics.trackEvent("Photo", "Set as wallpaper");
      							}
      							catch (IOException ex) {
	      			                  wallpaperPending = false;
	      			                  Toast.makeText(this, R.string.failed_to_set_wallpaper,
	      			                          Toast.LENGTH_LONG).show();
      							}
      						}
      					} catch (NullPointerException ex) {
      						// Ignored
      					}
      		        }
            		}
	             }
			}
		}
	}

		/**
		 * Builds an ACTION_SEND chooser whose stream is a content URI made of the app's file
		 * provider authority plus the asset path. Nothing is started when sharing is disabled or
		 * the path is empty, because intent stays null.
		 */
		private void sharePhoto(int photoIndex) {
			Intent intent = null;
			if (shareEnabled) {
				// Create the share intent and start the share activity
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/jpeg");
				  String photoAssetPath = getPhotoPath(photoIndex);
				  if (photoAssetPath != "") {
					  shareIntent.putExtra(Intent.EXTRA_STREAM,
							 Uri.parse("content://com.mivorio.dev518376.app501095.provider.FileAssetProvider/" + photoAssetPath));
					  intent = Intent.createChooser(shareIntent, getString(R.string.share_using));
				  }
			}
			if (intent != null) {
				startActivity(intent);
			}
		}
		
		private Uri copyPhotoToPictures(int photoIndex, boolean deleteTemp) {
			// Get the photo resource file path
			String photoAssetPath = getPhotoPath(photoIndex);
			File picturesFile = null;
			
			if (photoAssetPath != "") {
				 Uri assetUri = Uri.parse(photoAssetPath);
				    if (assetUri != null) {
				        String fileName = assetUri.getLastPathSegment();
				    	// The extension is everything from the last dot, such as ".jpg" for
				    	// "photo.jpg", and it is kept so the copy has the same type.
				    	String fileExt = fileName.substring(fileName.lastIndexOf("."));
				    	if (deleteTemp) {
				    		// External Wallpaper file
				    		if (fileName != null && !"".equals(fileName)) {
				    			fileExt = fileName.substring(fileName.lastIndexOf("."));
				    			fileName = "wallpaper";
				    		}
				    		else {
				    			fileName = "wallpaper";
				    			fileExt = ".jpg";
				    		}
				    	}
				    	else if (fileName == null || "".equals(fileName)) {
				    		fileName = "image";
				    		fileExt = ".jpg";
				    	}
				    	
			             File dir;
			             
			             // getExternalStoragePublicDirectory is available from API 8
			             if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			            	// Below API 8 the public pictures directory is not available, so the
			            	// same folder is built by hand under the storage root.
			            	dir =  new File(android.os.Environment.getExternalStoragePublicDirectory(
			                         android.os.Environment.DIRECTORY_PICTURES), File.separator + "Shark Wallpapers");
			             }
			             else {
			            	 dir = new File(android.os.Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Shark Wallpapers");
			             }
			            if (!dir.exists()) {
			                 dir.mkdirs();
			             }
			            String filePathString = dir.getAbsolutePath();
			            if (filePathString != null) {
			            	// Picks a name not yet used in the folder, so an existing file is
			            	// never overwritten.
			            	filePathString = uniqueFileName(filePathString, fileName, fileExt);
			            }
			            Uri fileUri;
			            if (filePathString != null) {
			            	fileUri = Uri.parse(filePathString);
			            	if (fileUri != null) {
				            	picturesFile = new File(fileUri.getPath());
			            	}
			            }
			            else {
			            	fileUri = null;
			            }
	                     // The copy and the scan run only when a target file could be built from
	                     // the unique path.
	                     if (picturesFile != null) {
	                         // Copy the file to storage
	                    	 try {
	                             AssetFileDescriptor afd = getResources().getAssets().openFd(photoAssetPath);

	                             copyAssetToFile(afd, picturesFile);
	                             
	                             // Scan for the new picture in the media store
	                             this.sendBroadcast(
	                                     new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
	                         } catch (IOException e) {
	                             // An IOException is only logged; fileUri is still returned, so
	                             // findOrInsertMediaUri's existence check decides what happens
	                             // next.
	                             e.printStackTrace();
	                         }
	                     }
	                     return fileUri;
	                 }
				    }
			     
			return null;
		}
		
		/**
		 * Returns the Media Store content URI for the given file, inserting a new
		 * entry if the file exists but is not yet in the Media Store.
		 */
		private static Uri findOrInsertMediaUri(Context context, File file) {
		    // Looks up the image by its absolute path in the DATA column and returns the first
		    // matching row's content URI. If there is no match and the file exists, it inserts a
		    // new row and returns the insert's URI; otherwise it returns null. The cursor is
		    // closed on both the hit and the miss paths.
		    final String path = file.getAbsolutePath();

		    Cursor c = context.getContentResolver()
		            .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
		                   new String[] { MediaStore.MediaColumns._ID },
		                   MediaStore.MediaColumns.DATA + "=? ",
		                   new String[] { path }, null);
		    if (c != null && c.moveToFirst()) {
		        int id = c.getInt(c.getColumnIndex(MediaStore.MediaColumns._ID));
		        c.close();
		        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
		                                    String.valueOf(id));
		    }
		    if (c != null) {
		        c.close();
		    }
		    if (file.exists()) {
		        ContentValues values = new ContentValues();
		        values.put(MediaStore.MediaColumns.DATA, path);
		        return context.getContentResolver().insert(
		                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		    }
		    return null;
		} 

	@Override
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Listens for wallpaper changes so a successful direct write can be confirmed with a
		// toast.
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, filter);

		if (categoryId == -1) {
			categoryId = CategoryUtils.getCategoryId(this);
		}

		setToolbarTitle(R.string.Gallery67359_activity_title);

		recyclerView = (RecyclerView) findViewById(R.id.recycler);
		if (recyclerView != null) {
			// Fit the thumbnails to the screen width
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// Fits the columns to the screen width. At 1080x1920 the size is min(360, 640) = 360,
			// the columns are 1080/360 = 3 with no remainder, and the size stays 360. At 1000x1920
			// the size is 333, 1000/333 = 3 but 3.003 > 3, so there are 4 columns and the size
			// becomes 250.
			thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / thumbnailSize;
			// Rounds the column count up when integer division dropped a remainder, so the
			// recomputed size below never makes the row wider than the screen.
			if (columnCount < (double) display.getWidth() / thumbnailSize) {
				columnCount++;
			}
			thumbnailSize = display.getWidth() / columnCount;

			recyclerView.setHasFixedSize(true);

			LinearLayoutManager manager;
			// GridLayoutManager extends LinearLayoutManager, so both modes fit this variable;
			// unknown modes fall back to a vertical list.
			switch (layoutMode) {
				case 0:
					manager = new LinearLayoutManager(this);
					break;
				case 1:
					manager = new GridLayoutManager(this, columnCount);
					break;
				default:
					manager = new LinearLayoutManager(this);
					break;
			}
			layoutManager = manager;
			recyclerView.setLayoutManager(layoutManager);

			adapter = new ThumbnailAdapter(this, thumbnailSize, this);
			// Spacing is only added in grid mode, where the cells sit next to each other.
			if (layoutMode == 1) {
				recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4.0f));
			}
			recyclerView.setAdapter(adapter);
		}

		ContentAds.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout));
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		ContentAds.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    // Item id that marks no selection
    private int unusedId = RecyclerView.NO_POSITION;
    
	/**
	 * Opens the detail activity by class name and passes the tapped position as "index_position".
	 * CLEAR_TOP reuses an existing instance below in the back stack instead of stacking another.
	 * If the class cannot be loaded the tap does nothing. unusedId above equals NO_POSITION, the
	 * id a menu item gets when its holder was unbound.
	 */
	@Override
	public void onIndexChanged(int position) {
		Intent intent = null;
		try {
			Class contentClass = Class.forName("com.mivorio.dev518376.app501095.Gallery67359_Content");

			intent = new Intent(this, contentClass);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", position);
			Navigator.startActivity(this, intent);
		} catch (ClassNotFoundException e) {
			// Ignored
		}
	}

		/*
		 * Override the context menu item handler to route actions to this
		 * activity
		 */
		@Override
		public boolean onContextItemSelected(MenuItem item) {
			// The item id is the adapter position stored by onCreateContextMenu, and it doubles as
			// the photo index.
			int thumbIndex = item.getItemId();

			if (thumbIndex == unusedId) {
				// Do nothing
				return super.onContextItemSelected(item);
			} else {
				// Group ids match those used in onCreateContextMenu: 1 wallpaper, 3 share; group 2
				// is consumed without action.
				switch (item.getGroupId()) {
					case 3:
						// Share
						sharePhoto(thumbIndex);
						return true;

					case 1:
						// Wallpaper
				        if (wallpaperEnabled) {

				    		// Record the activity action result back
				    		permissionRequestCode = 2;
				    		// The index is saved so onRequestPermissionsResult can apply the
				    		// wallpaper after an asynchronous permission grant.
				    		pendingItemId = thumbIndex;

			    			// Writing the copy to the public pictures folder needs
			    			// WRITE_EXTERNAL_STORAGE; when it is already granted the wallpaper is
			    			// applied at once.
			    			if (ContextCompat.checkSelfPermission(this,
			    					Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			    				// When a rationale is due, a dialog explains the request first.
			    				// Both buttons share one listener, and only the positive button
			    				// goes on to request permission with code 2.
			    				if (ActivityCompat.shouldShowRequestPermissionRationale(this,
			    						Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			    					// Explain to the user why we need to write to the sdcard
			    					String alertMessage = getString(R.string.file_save_permission_request);

			    					// Display the alert
			    					DialogInterface.OnClickListener permissionResponse = new DialogInterface.OnClickListener() {
			    			    			public void onClick(DialogInterface dialog, int which) {
			    			    				if (which == DialogInterface.BUTTON_POSITIVE) {
			    			    		                ActivityCompat.requestPermissions(Gallery67359.this,
			    			    		                		new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
			    			    		                		permissionRequestCode);
			    			    		                }
			    			    			}
			    					};
			    		    			new AlertDialog.Builder(this)
			    		    	        .setMessage(alertMessage)
			    		    	        .setPositiveButton(android.R.string.ok, permissionResponse)
			    		    	        .setNegativeButton(android.R.string.cancel, permissionResponse)
			    		    	        .create()
			    		    	        .show();
			    				} 
			    				else {
			    		                // You can directly ask for the permission.
			    		                ActivityCompat.requestPermissions(Gallery67359.this,
			    		                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
			    		                //Runs onRequestPermissionsResult with requestCode of 2
			    				}
			    			}
			    			else {
			    				applyWallpaper(pendingItemId);
			    			}
				        }

						return true;

					case 2:
						// Not used
						return true;
				}

			}

			return super.onContextItemSelected(item);
		}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only request code 2, the wallpaper request, is handled here; other codes go to the
		// superclass.
		if (requestCode != 2) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}
		// A denied or cancelled request, which yields an empty result array, leaves the pending
		// wallpaper unapplied without any message.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			applyWallpaper(pendingItemId);
		}
	}

	    // Wallpaper Support
	    @SuppressWarnings("deprecation")
	    private void applyWallpaper(int photoIndex) {
	        if (wallpaperEnabled) {
	    		// The stream is written directly only on pre-Gingerbread devices that cannot use
	    		// "set picture as"; all other devices go through setPictureAs and its chooser.
	    		if (Build.VERSION.SDK_INT <  Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.canSetPictureAs()) {
	    			// Legacy wallpaper setting requires reading the image and setting the stream
	    			String photoAssetPath = getPhotoPath(photoIndex);
	    			if (photoAssetPath != "") {
	    				try {
	    					// Set before writing so the wallpaper-changed receiver shows the
	    					// success toast; it is reset in the catch block if the asset cannot be
	    					// read.
	    					wallpaperPending = true;

	    					InputStream is = getResources().getAssets().open(photoAssetPath);
	    					WallpaperManager.getInstance(this).setStream(is);
	    					is.close();

	    					// Track the analytics
	    					this.getActivityTitleForAnalytics();
	    					Analytics.trackEvent("Photo",
	    							"Set as wallpaper",
	    							photoAssetPath);
	    					Analytics.trackEvent("Photo", "Set as wallpaper");
	    				} catch (IOException e) {
	    					wallpaperPending = false;
	    					Toast.makeText(this, R.string.failed_to_set_wallpaper,
	    							Toast.LENGTH_LONG).show();
	    				}
	    			}
	    		}
	    		else {
	    			// Use the Set Picture As option
	            	setPictureAs(photoIndex);
	    		}
	        }
	    }


}
