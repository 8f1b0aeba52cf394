/*
 * Displays the attachment list U.LAST_FUJIAN_LIST_SOURCE in a gallery, playing video entries and
 * decoding image entries, and lets the user move attachments to the recycle list
 * U.HUISHOU_FUJIAN_LIST and back. onCreate counts entries with non-empty paths for the total
 * label, binds a GalleryAdapter to the list, and on each gallery selection rebinds the delete
 * button to that position. Deleting moves the entry to the recycle list and decrements
 * U.FUJIAN_NOW_NUM. The restore button opens a popup grid over the recycle list whose checkboxes
 * record indexes in delList, and complete() moves those entries back if the count limit
 * U.FUJIAN_LAST_NUM allows.
 */
package com.briverex.hrbzwt.MayorHotLine.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.briverex.hrbzwt.MayorHotLine.model.ZhifazhenjuInfo;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.util.U;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Shows the shared attachment list U.LAST_FUJIAN_LIST_SOURCE in a gallery. Deleting
 * moves an entry into U.HUISHOU_FUJIAN_LIST, and the restore popup lists those entries
 * with checkboxes.
 */
public class ShowPictureOrVideoActivity extends Activity {
	private Gallery gallery;
	private GalleryAdapter adapter;
	private ImageView iv_delete,iv_invoke,iv_lx;
	private TextView tv_select;
    private PopupWindow popupWindow;
	private TextView tv_cur_and_total,tv_cur_and_total2;
	private RelativeLayout rl_delete_invoke,rl;
	private CheckBox cb_all;
	/**
	 * Counts only entries with a non-empty path and is shown as the total beside the current
	 * index.
	 */
	private int listSourceSize=0;  //所有图片张数
	//    U.LAST_FUJIAN_LIST_SOURCE  所有图片数组   
	private int flag;
	
	/**
	 * Holds the checked grid positions of the restore popup as decimal strings, which are indexes
	 * into U.HUISHOU_FUJIAN_LIST; complete() parses them back and then clears the list.
	 */
	private List<String> delList = new ArrayList<String>();
	/**
	 * Maps each checked grid position to the path stored in its checkbox tag, and drops the key
	 * when the box is unchecked.
	 */
	Map<Integer,String> mapPath = new TreeMap<Integer, String>();
	private String path;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_picture);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		
		// Sets the camera flag to 2 while this screen is open; back() sets it again before
		// finishing.
		if(U.CAMERA_FLAG != 2){
			U.CAMERA_FLAG =2;
		}
		
		initView();
		
		// Example: three entries where one has an empty path give a total of 2.
		listSourceSize = U.LAST_FUJIAN_LIST_SOURCE.size();
		for(int i=0;i<U.LAST_FUJIAN_LIST_SOURCE.size();i++){
			if(U.LAST_FUJIAN_LIST_SOURCE.get(i).getPathString().equals("")){
				listSourceSize--;
			}
		}
		
		tv_cur_and_total2.setText(""+listSourceSize);
		
		adapter = new GalleryAdapter(ShowPictureOrVideoActivity.this, U.LAST_FUJIAN_LIST_SOURCE);
		gallery.setAdapter(adapter);

		// The delete listener is registered again on every selection so that it captures the
		// position currently shown.
		gallery.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					final int position, long id) {
				tv_cur_and_total.setText(position+1+"/");
				
				iv_delete.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						//大于1   才可以删除
						if(U.LAST_FUJIAN_LIST_SOURCE.size()!=1){
							iv_delete.setClickable(true);
							iv_delete.setVisibility(View.VISIBLE);
							iv_invoke.setVisibility(View.VISIBLE);
							//1 放入删除列表
							U.HUISHOU_FUJIAN_LIST.add(U.LAST_FUJIAN_LIST_SOURCE.get(position));
						
							//2  从数组中删除当前项
							U.LAST_FUJIAN_LIST_SOURCE.remove(position);
							
							
							// FUJIAN_NOW_NUM counts the attachments on display; complete() checks
							// it against FUJIAN_LAST_NUM before restoring.
							U.FUJIAN_NOW_NUM--;
							//3  重新给adapter
							adapter = new GalleryAdapter(ShowPictureOrVideoActivity.this,U.LAST_FUJIAN_LIST_SOURCE);
							
							// After a deletion the total uses the raw list size, which, unlike the
							// count in onCreate, includes any entries with empty paths.
							tv_cur_and_total2.setText(""+U.LAST_FUJIAN_LIST_SOURCE.size());
							
							gallery.setAdapter(adapter);
						}
						
					}
				});
			}

			
			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
				
			}
		});
		iv_invoke.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// When the recycle list is empty the button is hidden instead of opening the
				// popup.
				if(U.HUISHOU_FUJIAN_LIST.size()>0){
					LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
					View popView = inflater.inflate(R.layout.invoke_image_path, null, true);
					// The popup fills the parent and is focusable; invoke_back() and complete()
					// dismiss it.
					popupWindow = new PopupWindow(popView,
							LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);

					popupWindow.showAtLocation((View) findViewById(R.id.rl_home),
							Gravity.TOP, 10, 100);
					
					
					GridView gv = (GridView) popView.findViewById(R.id.gv);
					// Each opening builds a new InvokeAdapter, so every checkbox in the grid
					// starts unchecked.
					gv.setAdapter(new InvokeAdapter(ShowPictureOrVideoActivity.this, U.HUISHOU_FUJIAN_LIST));
					
					gv.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
						}
					});
				}else{
					iv_invoke.setVisibility(View.INVISIBLE);
				}
			}
		});
		
	}
	private void initView() {
		gallery = (Gallery) findViewById(R.id.activity_detail_gallery);
		iv_delete = (ImageView) findViewById(R.id.iv_delete);
		tv_cur_and_total = (TextView) findViewById(R.id.tv_cur_and_total);
		tv_cur_and_total2 = (TextView) findViewById(R.id.tv_cur_and_total2);
		iv_invoke = (ImageView) findViewById(R.id.iv_invoke);
		rl_delete_invoke = (RelativeLayout) findViewById(R.id.rl_delete_invoke);
		rl = (RelativeLayout) findViewById(R.id.rl);
		iv_lx = (ImageView) findViewById(R.id.iv_lx);
		
		// With a single attachment there is nothing to delete or restore, so both buttons are
		// removed from the layout.
		if(U.LAST_FUJIAN_LIST_SOURCE.size()==1){
			iv_invoke.setVisibility(View.GONE);
			iv_delete.setVisibility(View.GONE);
		}
	}

	public void back(View v){
		//恢复摄像和拍照标记
		U.CAMERA_FLAG = 2;
		finish();
	}
	
	/**
	 * This works only after the restore popup has been opened, because popupWindow is assigned
	 * there.
	 */
	public void invoke_back(View v){
		popupWindow.dismiss();
	}
	
    /**
     * Example: with FUJIAN_NOW_NUM 3, two boxes checked and FUJIAN_LAST_NUM 4, 3+2 is more than 4,
     * so a toast is shown and nothing changes; the selection stays as it is.
     */
    public void complete(View v){
		
		
		//要恢复的附件数量+当前显示的 ==>上限值   弹吐丝
		if(U.FUJIAN_NOW_NUM + delList.size() > U.FUJIAN_LAST_NUM){
			U.toast(ShowPictureOrVideoActivity.this, "要恢复的附件数超过上限，请重新选择！");
			
		}else{
			// Restored entries are collected first and removed from the recycle list after the
			// loop, because removing them inside the loop would shift the indexes that later
			// delList entries refer to.
			List<ZhifazhenjuInfo> restored = new ArrayList<ZhifazhenjuInfo>();
			for(int i=0;i<delList.size();i++){
				// A string that does not parse or an index out of range is skipped without a
				// message, and the counter is not raised for it.
				try{
					int x = Integer.parseInt(delList.get(i));
					ZhifazhenjuInfo info = U.HUISHOU_FUJIAN_LIST.get(x);
					U.LAST_FUJIAN_LIST_SOURCE.add(info);
					restored.add(info);
					
					U.FUJIAN_NOW_NUM++;
				}catch(Exception e){
					
				}
			}
			
			
			for(ZhifazhenjuInfo info : restored){
				// Removal is by object equality, so each restored info leaves the recycle list
				// whatever its index was.
				U.HUISHOU_FUJIAN_LIST.remove(info);
			}
			
			delList.clear();
			// Rebinding the gallery shows the restored entries, which were appended at the end of
			// the list.
			GalleryAdapter adapter = new GalleryAdapter(ShowPictureOrVideoActivity.this,U.LAST_FUJIAN_LIST_SOURCE);
			gallery.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			popupWindow.dismiss();
			
		}
	}
	
	/**
	 * Wraps the live list by reference; each call reads the list as it is at that moment.
	 */
	class GalleryAdapter extends BaseAdapter {
		private List<ZhifazhenjuInfo> list;
		private Context context;
		int size ;
		
		public GalleryAdapter(Context context,List<ZhifazhenjuInfo> list) {
			this.context = context;
			this.list = list;
			size = list.size();
		}
		@Override
		public int getCount() {
			// Recomputed on every call. Example: four entries with one empty path give a count of
			// 3.
			size = list.size();
			for(int i=0;i<list.size();i++){
				if(list.get(i).getPathString().equals("")){
					size--;
				}
			}
			return size;
		}

		@Override
		public Object getItem(int i) {
			return list.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(final int i, View convertView, ViewGroup viewGroup) {
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.activity_gallery_item, null);
			}
			ImageView iv_picture = (ImageView) convertView.findViewById(R.id.gallery_iv);
			final ImageView iv_start_play = (ImageView) convertView.findViewById(R.id.gallery_iv_start_play);
			final VideoView videoView = (VideoView) convertView.findViewById(R.id.gallery_videoView1);
			
			// A flag of "0" marks a video and "1" an image; any other value leaves the inflated
			// views as they were.
			String type = list.get(i).getFlag();
			
			if(type.equals("0")){
				iv_start_play.setVisibility(View.GONE);
				videoView.setVisibility(View.VISIBLE);
				iv_picture.setVisibility(View.GONE);
				
			    // The video starts as soon as its view is built, and the play icon stays hidden
			    // until the video is paused or completes.
			    videoView.setVideoPath(list.get(i).getPathString());
			    videoView.start();
			    videoView.requestFocus();
			    
			    iv_start_play.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Tapping the icon toggles playback and shows the icon only while the
						// video is paused.
						if(videoView.isPlaying()){
							videoView.pause();
							iv_start_play.setVisibility(View.VISIBLE);
						}else{
							videoView.start();
							iv_start_play.setVisibility(View.GONE);
						}
						
					}
				});
			    // When playback ends the play icon is shown again so the user can restart it.
			    videoView.setOnCompletionListener(new OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						iv_start_play.setVisibility(View.VISIBLE);
					}
				});
				
			}
			if(type.equals("1")){
				iv_start_play.setVisibility(View.GONE);
				videoView.setVisibility(View.GONE);
				iv_picture.setVisibility(View.VISIBLE);
				
				// Entries with an empty path get no bitmap.
				if(!list.get(i).getPathString().equals("")){
					Bitmap bm = BitmapFactory.decodeFile(list.get(i).getPathString(), new Options());
					iv_picture.setImageBitmap(bm);
					
				}
			}
			
			return convertView;
		}
		
	}
	
		/**
		 * Backs the restore grid: one thumbnail and one checkbox per recycle entry, with
		 * isSelected keeping each position's check state so that recycled rows show the right
		 * state.
		 */
		class InvokeAdapter extends BaseAdapter{

			private List<ZhifazhenjuInfo> list;
			private Context context;
			public Map<Integer, Boolean> isSelected;
	        public InvokeAdapter(Context context,List<ZhifazhenjuInfo> list) {
	        	this.context = context;
		       	this.list = list;
		       	init();
	        }
	        public void init() {
				// Every position starts false, so isSelected.get() in getView finds a value for
				// each position present at construction.
				isSelected = new HashMap<Integer, Boolean>();
				for (int i = 0; i < list.size(); i++) {
					isSelected.put(i, false);
				}
			}
			@Override
			public int getCount() {
				return list.size();
			}

			@Override
			public Object getItem(int i) {
				return list.get(i);
			}

			@Override
			public long getItemId(int i) {
				return i;
			}

			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				ViewHolder holder = null;
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = View.inflate(context, R.layout.invoke_image_path_item, null);

					holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_start_play);
					holder.cb = (CheckBox) convertView.findViewById(R.id.cb);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				
				String type = list.get(position).getFlag();
				String pathstrings =list.get(position).getPathString();
				if(type.equals("0")){       // 视频
					try {
		                // A micro-kind thumbnail is requested and then scaled to exactly 200 by
		                // 200.
		                Bitmap bitmapTemp = U.getVideoThumbnail(pathstrings,
		                        200, 200,
		                        MediaStore.Video.Thumbnails.MICRO_KIND);
		                
		                if (bitmapTemp != null) {
		                int width = bitmapTemp.getWidth();
		                int height = bitmapTemp.getHeight();
		                int newWidth = 200;
		                int newHeight = 200;

		                // 计算缩放比例
		                float scaleWidth = ((float) newWidth) / width;
		                float scaleHeight = ((float) newHeight) / height;
		                // 取得想要缩放的matrix参数
		                Matrix matrix = new Matrix();
		                matrix.postScale(scaleWidth, scaleHeight);
		                // 得到新的图片
		                Bitmap bitmap = Bitmap.createBitmap(bitmapTemp, 0, 0, width, height,
		                        matrix, true);
		                
		    	        holder.iv_img.setImageBitmap(bitmap);
		                }
		                 // The path is stored on the checkbox so that its click listener can put
		                 // it into mapPath.
		                 holder.cb.setTag(pathstrings);
		            } catch (IllegalArgumentException ex) {
		                // 存有IllegalArgumentException的可能性
		                ex.printStackTrace();
		            }
					
				}else{       //图片
					// The image is decoded at full size and then scaled to 200 by 200; for
					// example, 1600 by 1200 gives scales of 0.125 and about 0.167, so the aspect
					// ratio is not kept.
					Bitmap bitmapTemp = BitmapFactory.decodeFile(pathstrings);
					
					int width = bitmapTemp.getWidth();
	                int height = bitmapTemp.getHeight();
	                int newWidth = 200;
	                int newHeight = 200;

	                // 计算缩放比例
	                float scaleWidth = ((float) newWidth) / width;
	                float scaleHeight = ((float) newHeight) / height;
	                // 取得想要缩放的matrix参数
	                Matrix matrix = new Matrix();
	                matrix.postScale(scaleWidth, scaleHeight);
	                // 得到新的图片
	                Bitmap bitmap = Bitmap.createBitmap(bitmapTemp, 0, 0, width, height,
	                        matrix, true);
	                
	                holder.iv_img.setImageBitmap(bitmap);
	                holder.cb.setTag(pathstrings);
					
				}
				
				//记录checkbox的状态，防止回收后状态紊乱
				holder.cb.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						CheckBox cb = (CheckBox) v;
						
						
						
						if(cb.isChecked()){
							isSelected.put(position, true);
							mapPath.put(position, cb.getTag().toString());
							// The position is stored as a string; complete() parses it back into
							// an index into the recycle list.
							delList.add(Integer.toString(position));
						}else{
							isSelected.put(position, false);
							
							mapPath.remove(position);

							try{
								// Removes the entries that equal the unchecked position from
								// delList.
								for(int i=0;i<delList.size();i++){
									if(Integer.parseInt(delList.get(i)) == position){
										delList.remove(i);
									}
								}
							}catch(Exception e){
								
							}
							
						}
					}
				});
				
				// The state is applied after the listener is set; setChecked does not fire an
				// OnClickListener, so rebinding never changes delList.
				holder.cb.setChecked(isSelected.get(position));
				return convertView;

			}
			/**
			 * Caches the row's views through setTag so that recycled rows skip findViewById.
			 */
			class ViewHolder {
				ImageView iv_img;
				CheckBox cb;
			}
			
		}
	
}
