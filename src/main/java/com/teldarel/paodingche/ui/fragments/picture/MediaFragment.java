/*
 * Lets the user pick up to a set number of images from the device gallery, or take a new photo,
 * and then hands the chosen paths on. When the view is created, it queries MediaStore for all
 * images, newest first. It builds an all-images folder plus one folder per parent directory and
 * shows them in a three-column grid backed by MediaAdapter, which holds the checked paths. A
 * sliding folder list switches which folder's images the grid shows. Finishing, either by the done
 * button or by a successful camera shot, opens PublishActivity when fromPos is 0; otherwise it
 * returns the paths as the activity result under selectedImg.
 */
package com.teldarel.paodingche.ui.fragments.picture;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.DrawableCrossFadeFactory;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.adapter.MediaAdapter;
import com.teldarel.paodingche.app.PdcApplication;
import com.teldarel.paodingche.model.ImageItem;
import com.teldarel.paodingche.support.lib.LiveViewManager;
import com.teldarel.paodingche.support.lib.PdcPreference;
import com.teldarel.paodingche.support.localimgloader.KeepRatio;
import com.teldarel.paodingche.support.theme.ThemeManager;
import com.teldarel.paodingche.ui.activity.publish.PublishActivity;
import com.teldarel.paodingche.ui.fragments.base.BaseFragment;
import com.teldarel.paodingche.ui.widgt.FancyButton;
import com.teldarel.paodingche.utils.ColorUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class MediaFragment extends BaseFragment {
    private MediaAdapter mAdapter;
    private ContentResolver mContentResolver;
    /**
     * Request code for the camera intent; onActivityResult uses it to decide whether to delete the
     * MediaStore row after a cancelled shot.
     */
    private static final int TAKE_PICTURE = 520;
    private MenuItem mSendMenu;
    /**
     * Index 0 holds the all-images folder added in layoutInit, and real directories follow in the
     * order getThumbnail first meets them.
     */
    private ArrayList<ImageFloder> mDirPaths;

    /**
     * 0 means finishing opens PublishActivity; any other value returns the paths to the calling
     * activity.
     */
    private int fromPos = 0;
    /**
     * Maximum number of images that may be checked, also shown as the denominator in the done
     * button label.
     */
    private int picSize = 0;

    private ArrayList<String> selected = new ArrayList<>();

    // 照相后的路径
    private String cameraPath = null;
    /**
     * Content Uri of the MediaStore row inserted for a shot on API 24 and above, kept so that a
     * cancelled shot can delete that row.
     */
    private Uri cameraUri = null;

    /**
     * Maps a directory path to its index in mDirPaths so each image finds its folder without a
     * search; it is set to null once the scan ends, so the scan runs once per instance.
     */
    private HashMap<String, Integer> tmpDir = new HashMap<>();

    private ImageFloder imageAll;
    private ImageFloder currentImageFolder;
    private FolderAdapter folderAdapter;

    @BindView(R.id.pic_list)
    RecyclerView picList;
    @BindView(R.id.listview_folder)
    ListView listviewFolder;
    @BindView(R.id.tv_select_folder)
    TextView tvSelectFolder;
    @BindView(R.id.btn_choose_complite)
    FancyButton btnChooseComplite;
    @BindView(R.id.empty)
    TextView empty;


    public MediaFragment(){
        mDirPaths = new ArrayList<ImageFloder>();
    }

    public static MediaFragment newInstance(int from, int size, ArrayList<String> selectedImg) {
        MediaFragment mediaFragment = new MediaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putInt("size", size);
        bundle.putStringArrayList("selected",selectedImg);
        mediaFragment.setArguments(bundle);
        return mediaFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation, values come from the newInstance arguments; after recreation they
        // come from onSaveInstanceState. cameraPath is restored so a shot taken while the activity
        // was recreated is still picked up.
        fromPos=savedInstanceState==null?getArguments().getInt("from"):savedInstanceState.getInt("from");
        picSize=savedInstanceState==null?getArguments().getInt("size"):savedInstanceState.getInt("size");
        selected=savedInstanceState==null?getArguments().getStringArrayList("selected"):savedInstanceState.getStringArrayList("selected");
        if(savedInstanceState!=null) cameraPath=savedInstanceState.getString("cameraPath");
        mContentResolver = getActivity().getContentResolver();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("from",fromPos);
        outState.putInt("size",picSize);
        // Saves a copy of the adapter's current checks, which may differ from the initial
        // selection; before the adapter exists, the initial list is kept.
        outState.putStringArrayList("selected",mAdapter!=null?new ArrayList<String>(mAdapter.getmCheckedPaths()):selected);
        outState.putString("cameraPath",cameraPath);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_media;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        // super binds the @BindView fields, so it must come before any use of them below.
        super.layoutInit(savedInstanceSate);
        LiveViewManager.registerView(PdcPreference.THEME, this, pre -> {
            // The theme callback may run when the button is not bound; this check skips the
            // recolor in that case.
            if (btnChooseComplite != null) {
                btnChooseComplite.setBackgroundColor(ThemeManager.getThemeColor());
                btnChooseComplite.setFocusBackgroundColor(ColorUtils.lighten(ThemeManager.getThemeColor()));
            }
        });
        imageAll=new ImageFloder();
        // setDir keeps everything from the last slash, so this folder's name stays '/所有图片', slash
        // included.
        imageAll.setDir("/所有图片");
        currentImageFolder=imageAll;
        mDirPaths.add(imageAll);
        tvSelectFolder.setText("所有图片");
        // The label is 完成 followed by checked/limit, for example 完成0/9 for a limit of 9; it is
        // rewritten with the restored count when a selection exists.
        btnChooseComplite.setText("完成0/"+picSize);
        picList.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        picList.setLayoutManager(new GridLayoutManager(getActivity(),3));
        mAdapter = new MediaAdapter(getActivity(),picSize,new MediaClickImpl(),btnChooseComplite);
        if(selected!=null){
            mAdapter.setmCheckedPaths(selected);
            btnChooseComplite.setText("完成"+selected.size()+"/"+picSize);}
        picList.setAdapter(mAdapter);
        // Returning true lets change animations reuse the same holder, so toggling a check redraws
        // the cell in place instead of cross-fading two copies.
        picList.setItemAnimator(new DefaultItemAnimator(){
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        });
        // The scan must run before setData, since it fills imageAll.images; it also creates
        // folderAdapter, which the folder list click and the folder button rely on.
        getThumbnail();
        mAdapter.setData(currentImageFolder.images);
        setHasOptionsMenu(true);

        listviewFolder.setOnItemClickListener((adapterView, view, i, l) -> {
            // The picked folder becomes current, which changes both the grid's data and which row
            // FolderAdapter marks with the tick.
            currentImageFolder = (ImageFloder)folderAdapter.getItem(i);
            hideListAnimation();
            mAdapter.setData(currentImageFolder.images);
            tvSelectFolder.setText(currentImageFolder.getName());
        });
    }



    @OnClick({R.id.tv_select_folder, R.id.btn_choose_complite})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_select_folder:
                // The folder list toggles. If it is shown, it slides out and becomes GONE when the
                // animation ends; otherwise it is made visible first so the slide-in can be seen.
                if(listviewFolder.getVisibility() == View.VISIBLE) {
                    hideListAnimation();
                } else {
                    listviewFolder.setVisibility(View.VISIBLE);
                    showListAnimation();
                    // Redraws the tick marks, which follow currentImageFolder.
                    folderAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.btn_choose_complite:
                // Nothing happens when no image is checked. With fromPos 0 the paths go to
                // PublishActivity; otherwise they go back as RESULT_OK under selectedImg. Both
                // paths close the host activity.
                if(mAdapter.getmCheckedPaths().size()>0){
                    if(fromPos==0){
                        PublishActivity.sendToReadily(getActivity(),0,mAdapter.getmCheckedPaths());
                        getActivity().finish();
                    }else {
                        Intent intent =new Intent();
                        intent.putExtra("selectedImg",mAdapter.getmCheckedPaths());
                        getActivity().setResult(Activity.RESULT_OK,intent);
                        getActivity().finish();
                    }

                }
                break;
        }
    }


    public void hideListAnimation() {
        // Slides the list left by its own width over 300 ms and hides it only when the slide ends,
        // so it stays visible during the animation.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        ta.setDuration(300);
        listviewFolder.startAnimation(ta);
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listviewFolder.setVisibility(View.GONE);
            }
        });
    }

    public void showListAnimation(){
        // Starts one width to the left and slides into place; the caller must have made the list
        // visible first.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        ta.setDuration(300);
        listviewFolder.startAnimation(ta);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.pub_take_pic, menu);
        mSendMenu = menu.findItem(R.id.public_menu_take);
        // The camera menu item is always enabled with its normal icon.
        updateMenuState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the adapter's checked paths when the fragment is destroyed.
        if(mAdapter!=null)
        mAdapter.getmCheckedPaths().clear();
    }

    public void updateMenuState() {
        if (mSendMenu != null) {
            mSendMenu.setEnabled(true);
            mSendMenu.setIcon(R.mipmap.button_photograph_normal);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.public_menu_take:
                goCamare();
                break;
        }
        // Every item is reported as handled, including ones this fragment does not know.
        return true;
    }
    protected void goCamare() {
        // There must be room for one more image: with a limit of 9, eight checks let the camera
        // open, while nine show the 最多选择9张 toast.
        if (mAdapter.getmCheckedPaths().size() + 1 > picSize) {
            Toast.makeText(getActivity(), "最多选择" + picSize + "张", Toast.LENGTH_SHORT).show();
            return;
        }
        takePic();
    }
    private void takePic() {

        String sdcardState = Environment.getExternalStorageState();
        // The shot is written to external storage, so that storage must be mounted; storage read,
        // storage write and camera permissions are then requested together.
        if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {

            RxPermissions rxPermissions = new RxPermissions(getActivity());
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA)
                    .subscribe(aBoolean -> {
                        // RxPermissions emits true only when all three permissions are granted; on
                        // refusal nothing happens.
                        if(aBoolean){
                            openCamera();
                        }

                    });
        } else {
            Toast.makeText(getActivity(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
        }
    }

    private void  openCamera(){
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is the current time to the second plus .jpg in the external storage root.
        // Its path is stored before the camera starts so that onActivityResult can add it.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String filename = simpleDateFormat.format(new Date());
        File out = new File(Environment.getExternalStorageDirectory(), filename + ".jpg");
        cameraPath = out.getAbsolutePath();
        // 7.0 以下直接传文件Uri
        if (currentapiVersion < 24) {
            Uri u = Uri.fromFile(out);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
        } else {
            // 7.0 及以上通过MediaStore插入记录获取content Uri
            ContentValues contentValues = new ContentValues(1);
            // The row points at the target file path, and the returned content Uri is what the
            // camera app writes to.
            contentValues.put(MediaStore.Images.Media.DATA, out.getAbsolutePath());
            Uri uri = PdcApplication.getInstance().getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            cameraUri = uri;
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        startActivityForResult(intent, TAKE_PICTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result ends here. For a camera request, a row inserted on API 24 and above is
        // removed so no empty entry stays in MediaStore.
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == TAKE_PICTURE && cameraUri != null) {
                PdcApplication.getInstance().getContentResolver().delete(cameraUri, null, null);
                cameraUri = null;
            }
            return;
        }
        // The new shot joins the checked paths, for which goCamare left room, and then the same
        // two exits as the done button follow.
        if (cameraPath != null) {
            mAdapter.getmCheckedPaths().add(cameraPath);
            if(fromPos==0){
                PublishActivity.sendToReadily(getActivity(),0,mAdapter.getmCheckedPaths());
                getActivity().finish();
            }else {
                Intent intent =new Intent();
                intent.putExtra("selectedImg",mAdapter.getmCheckedPaths());
                getActivity().setResult(Activity.RESULT_OK,intent);
                getActivity().finish();
            }
        }

    }

    private void getThumbnail() {
        // Only the file path column is read, sorted newest first by date added, so each folder's
        // first image, used as its cover, is its newest.
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String key_DATE_ADDED = MediaStore.Images.Media.DATE_ADDED;
        Cursor mCursor = mContentResolver.query(mImageUri, new String[]{
                        MediaStore.Images.Media.DATA},
                "", null, key_DATE_ADDED + " DESC");
        if (mCursor.moveToFirst()) {
            int _date = mCursor.getColumnIndex(MediaStore.Images.Media.DATA);
            do {
                // Every path goes into the all-images folder before the parent check, so even a
                // path without a parent is listed there.
                String path = mCursor.getString(_date);
                //整个图库所有的图片
                imageAll.images.add(new ImageItem(path));

                // 获取该图片的父路径名
                File parentFile = new File(path).getParentFile();
                if (parentFile == null) {
                    // In a do-while loop, continue jumps to the moveToNext condition, so the loop
                    // still advances.
                    continue;
                }
                String dirPath = parentFile.getAbsolutePath();

                ImageFloder imageFloder = null;
                // 利用一个HashMap来保存图片的路径和图片文件夹信息对象的位置，可以根据dirPath
                // 找到对应的ImageFloder，提高效率
                // 查看hashmap是否含有dirPath
                if (tmpDir.containsKey(dirPath)) {
                    // For example, the first image under /sdcard/DCIM creates a folder at index 1,
                    // since index 0 is the all-images folder; later DCIM images look up index 1
                    // and land in the same folder.
                    imageFloder = mDirPaths.get(tmpDir.get(dirPath));
                } else {
                    // 初始化imageFloder
                    imageFloder = new ImageFloder();
                    imageFloder.setDir(dirPath);
                    imageFloder.setFirstImagePath(path);
                    mDirPaths.add(imageFloder);
                    tmpDir.put(dirPath, mDirPaths.indexOf(imageFloder));
                }

                imageFloder.images.add(new ImageItem(path));

            } while (mCursor.moveToNext());
        }
        mCursor.close();
        // The folder adapter holds mDirPaths itself, so it lists the all-images folder first and
        // then each directory.
        folderAdapter=new FolderAdapter(mDirPaths);
        listviewFolder.setAdapter(folderAdapter);
        tmpDir=null;
    }

    class MediaClickImpl implements MediaAdapter.Callback{

        @Override
        public void onItemClick(int position, View v, ImageItem item, boolean isCheck) {
            // Toggling a cell is left entirely to the adapter, which owns the checked paths.
            mAdapter.setItemChecked(item);
        }
    }

    /**
     * 文件夹的内部实体
     */
    class ImageFloder {
        /**
         * 图片的文件夹路径
         */
        private String dir;
        /**
         * 第一张图片的路径
         */
        private String firstImagePath;
        /**
         * 文件夹的名字
         */
        private String name;

        /**
         * Images in this folder in scan order, newest first; its size is the count shown in the
         * folder list.
         */
        public ArrayList<ImageItem> images;

        public ImageFloder() {
            images = new ArrayList<>();
        }

        public String getDir() {
            return dir;
        }

        public void setDir(String dir) {
            this.dir = dir;
            // The name keeps the slash, so '/storage/emulated/0/DCIM' gives '/DCIM'. dir must
            // contain a slash, because lastIndexOf returns -1 otherwise and substring(-1) throws.
            int lastIndexOf = this.dir.lastIndexOf("/");
            this.name = this.dir.substring(lastIndexOf);
        }

        public String getFirstImagePath() {
            return firstImagePath;
        }

        public void setFirstImagePath(String firstImagePath) {
            this.firstImagePath = firstImagePath;
        }

        public String getName() {
            return name;
        }
    }


    class FolderAdapter extends BaseAdapter {
        /**
         * This is the same list object as mDirPaths, not a copy, so entries added there show after
         * notifyDataSetChanged.
         */
        private  ArrayList<ImageFloder> imageFloders;
        FolderAdapter(ArrayList<ImageFloder> floders){
            this.imageFloders=floders;
        }
        @Override
        public int getCount() {
            return imageFloders.size();
        }

        @Override
        public Object getItem(int i) {
            return imageFloders.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            FolderViewHolder holder;
            // Row views are inflated once, and their children are cached in a FolderViewHolder tag
            // and reused as the list scrolls.
            if(view==null){
                view=View.inflate(getActivity(), R.layout.list_dir_item,null);
                holder=new FolderViewHolder();
                holder.id_dir_item_image= view.findViewById(R.id.id_dir_item_image);
                holder.id_dir_item_name= view.findViewById(R.id.id_dir_item_name);
                holder.id_dir_item_count= view.findViewById(R.id.id_dir_item_count);
                holder.choose= view.findViewById(R.id.id_dir_choose);
                view.setTag(holder);
            }else{
                holder= (FolderViewHolder) view.getTag();
            }
            ImageFloder item=imageFloders.get(i);
            // Loads the folder's cover as a bitmap scaled by KeepRatio, caching only the
            // transformed result on disk.
            Glide.with(getContext()).load(item.getFirstImagePath())
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .transform(new KeepRatio(getContext()))
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false lets Glide apply its usual failure handling.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {

                            // 这里设置 加载完成动画
                            ImageViewTarget imTarget = (ImageViewTarget) target;
                            // The cross-fade is chosen from the cache flags. If it sets the
                            // drawable itself, it returns true and Glide does not set it again;
                            // otherwise Glide sets it as usual.
                            return new DrawableCrossFadeFactory(). build(isFromMemoryCache, isFirstResource).
                                    animate(new BitmapDrawable(imTarget.getView().getResources(),resource), imTarget);
                        }
                    })
                    .into(holder.id_dir_item_image);
            holder.id_dir_item_count.setText(item.images.size()+"张");
            holder.id_dir_item_name.setText(item.getName());
            // The tick shows only for the folder object that is current, compared by reference.
            holder.choose.setVisibility(currentImageFolder==item?View.VISIBLE:View.GONE);
            return view;
        }
    }
    class FolderViewHolder {
        ImageView id_dir_item_image; // 显示该文件夹下的某张图片
        TextView id_dir_item_name;   // 展示文件名称
        TextView id_dir_item_count;  // 展示该文件夹下的图片张数
        ImageView choose;       //选中标记
    }
}
