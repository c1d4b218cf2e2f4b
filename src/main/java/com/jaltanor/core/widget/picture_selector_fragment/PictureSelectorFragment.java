/*
 * Shows local images in a four-column grid once storage permission is granted and lets the user
 * pick at most one. The inline adapter reads the pictures and selected fields, so each selection
 * change rebinds the whole grid to move the overlay and check mark. Tapping the OK area returns
 * the choice as a one-item list through setFragmentResult and closes the page, while the back and
 * right title buttons close it without a result.
 */
package com.jaltanor.core.widget.picture_selector_fragment;

import android.Manifest;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jaltanor.core.fragment.BaseFragment;
import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.databinding.FragmentPictureSelectorBinding;
import com.jaltanor.xspqsy.databinding.PictureImageGridItemFragmentBinding;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.model.LocalMediaLoader;
import com.luck.picture.lib.permissions.RxPermissions;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 以页面形式选择一张图片，结果通过 setFragmentResult 交给打开者（PictureSelector 的结果格式）
 */
@Page(name = "选择图片")
public class PictureSelectorFragment extends BaseFragment<FragmentPictureSelectorBinding> implements View.OnClickListener {
    /**
     * Starts empty, so the grid draws nothing until the permission callback replaces the list.
     */
    private List<LocalMedia> pictures = new ArrayList<>();
    /**
     * Matched to grid items by reference, not by path.
     */
    private LocalMedia selected;
    private final RecyclerView.Adapter<GridHolder> adapter = new RecyclerView.Adapter<GridHolder>() {
        @NonNull
        @Override
        public GridHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GridHolder(PictureImageGridItemFragmentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GridHolder holder, int position) {
            LocalMedia picture = pictures.get(position);
            // For example, after tapping the third picture, only position 2 gets the selected
            // overlay colour and the checked mark.
            boolean isSelected = picture == selected;
            holder.item.check.setSelected(isSelected);
            holder.item.ivPicture.setColorFilter(ContextCompat.getColor(requireContext(),
                    isSelected ? R.color.picture_image_overlay_true : R.color.picture_image_overlay_false));
            Glide.with(holder.item.ivPicture).load(picture.getPath()).centerCrop()
                    .placeholder(R.drawable.pic_image_placeholder).into(holder.item.ivPicture);
            // Each bind installs a fresh listener for the picture now at this position, so a
            // recycled view selects its current item.
            holder.item.getRoot().setOnClickListener(v -> select(picture));
        }

        @Override
        public int getItemCount() {
            return pictures.size();
        }
    };

    static class GridHolder extends RecyclerView.ViewHolder {
        final PictureImageGridItemFragmentBinding item;

        GridHolder(PictureImageGridItemFragmentBinding item) {
            super(item.getRoot());
            this.item = item;
        }
    }

    @Override
    protected TitleBar initTitle() {
        // No framework title bar; this page wires the title views from its own layout in initViews
        // instead.
        return null;
    }

    @Override
    protected void initViews() {
        binding.idTitleBar.pictureTitle.setText("图片");
        binding.idTitleBar.pictureLeftBack.setOnClickListener(this);
        binding.idTitleBar.pictureRight.setOnClickListener(this);
        binding.idLlOk.setOnClickListener(this);
        binding.tvEmpty.setText("未找到图片");
        binding.pictureRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.pictureRecycler.setAdapter(adapter);
        new RxPermissions(requireActivity()).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                // The empty text's visibility is set only here, after permission is granted; a
                // denial shows just the toast and leaves the grid empty.
                pictures = LocalMediaLoader.query(requireContext(), PictureMimeType.ofImage());
                adapter.notifyDataSetChanged();
                binding.tvEmpty.setVisibility(pictures.isEmpty() ? View.VISIBLE : View.INVISIBLE);
            } else {
                ToastUtils.toast(R.string.picture_jurisdiction);
            }
        });
    }

    /**
     * 单选：再次点击已选图片取消选择
     */
    private void select(LocalMedia picture) {
        // For example, with A selected, tapping A clears the choice and tapping B switches it to
        // B.
        selected = picture == selected ? null : picture;
        adapter.notifyDataSetChanged();
        // The OK area's enabled state, highlight and label all follow whether a picture is chosen.
        binding.idLlOk.setEnabled(selected != null);
        binding.pictureTvOk.setSelected(selected != null);
        binding.pictureTvOk.setText(selected != null ? R.string.picture_completed : R.string.picture_please_select);
    }

    @Override
    public void onClick(View v) {
        // Any other clicked view, the back or the right title button, only closes the page.
        if (v.getId() == R.id.id_ll_ok) {
            // Wraps the single choice in a one-element list to fit the list-based result format.
            setFragmentResult(Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(selected)));
        }
        popToBack();
    }

    @NonNull
    @Override
    protected FragmentPictureSelectorBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentPictureSelectorBinding.inflate(inflater, container, false);
    }
}
