/*
 * Feeds the photo picker's folder list, showing each PhotoFolderModel's name, image count and
 * logo, and marking the row whose position equals the selected index. setData replaces the list
 * and refreshes the view. setIntSelectedPhotoFolderIndex only stores the index, so the caller has
 * to refresh the view for the mark to move.
 */
package com.welbera.image.choose;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbera.image.R;
import com.welbera.image.domain.PhotoFolderModel;
import com.welbera.startup.common.glide.GlideImageDisplayer;

import java.util.List;

public class PhotoFolderAdapter extends BaseAdapter {

	private Context context;
	private List<PhotoFolderModel> dataList;
	/**
	 * Position of the marked folder; a value outside the list, such as -1, marks no row.
	 */
	private int intSelectedPhotoFolderIndex;

	public PhotoFolderAdapter(Context context,
			List<PhotoFolderModel> dataList, int intSelectedPhotoFolderIndex) {
		this.dataList = dataList;
		this.context = context;
		this.intSelectedPhotoFolderIndex = intSelectedPhotoFolderIndex;

	}

	public void setData(List<PhotoFolderModel> data) {
		this.dataList = data;
		notifyDataSetChanged();
	}

	public void setIntSelectedPhotoFolderIndex(int intSelectedPhotoFolderIndex) {
		this.intSelectedPhotoFolderIndex = intSelectedPhotoFolderIndex;
	}

	@Override
	public int getCount() {
		// Zero when the list is null, so getView is then never asked for a row.
		int iCount = 0;
		if (dataList != null) {
			iCount = dataList.size() + iCount;
		}
		return iCount;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = View
					.inflate(context, R.layout.image_choose_folder, null);
			holder.imageViewLogo = (ImageView) convertView
					.findViewById(R.id.imageViewLogo);
			holder.imageViewSelected = (ImageView) convertView
					.findViewById(R.id.imageViewSelected);
			holder.name = (TextView) convertView
					.findViewById(R.id.textViewName);
			holder.count = (TextView) convertView.findViewById(R.id.count);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Rows are recycled, so every field below is set again for each position. The count is
		// joined with an empty string so that setText receives text; a bare int would be read as a
		// string resource id.
		PhotoFolderModel item = dataList.get(position);

		// 图库总数
		holder.count.setText(item.getImageCount() + "");

		holder.name.setText(item.getImageFolderName());
		String strImageFolderLogo = item.getImageFolderLogo();
		if (!TextUtils.isEmpty(strImageFolderLogo)) {
			GlideImageDisplayer.displayImage(context, holder.imageViewLogo,
					"file://" + strImageFolderLogo, R.drawable.default_image);
		} else {
			holder.imageViewLogo
					.setImageResource(R.drawable.default_image_round);
		}
		if (position == intSelectedPhotoFolderIndex) {
			holder.imageViewSelected.setVisibility(View.VISIBLE);
		} else {
			holder.imageViewSelected.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Keeps a row's views in the row's tag, so findViewById runs only when the row is first
	 * inflated.
	 */
	class Holder {
		private ImageView imageViewLogo;
		private ImageView imageViewSelected;
		private TextView name;
		private TextView count;
	}
}
