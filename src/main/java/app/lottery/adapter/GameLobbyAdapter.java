/*
 * Lists game providers in a RecyclerView. Each row holds a company logo and name, a nested grid of
 * that company's games, and a "more" button. The type string fixed at construction chooses the
 * grid's column count and the GameGridAdapter flags. For "2" the grid has two columns, the flags
 * are true/false and the button is hidden. For "3" it has four columns, the flags are false/true
 * and the button is hidden. Any other type gives four columns, the default grid adapter and a
 * labelled button. Taps reach OnLobbyClickListener through GameLobbyClickListener (company
 * position from the button tag) and GameLobbyItemClickListener (company position plus grid
 * position). Logos load through the Universal Image Loader singleton, which is set up here if not
 * already initialised.
 */
package app.lottery.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.tech.hope.gsonbean.GameTypeResp;
import com.tech.hope.widget.CustomGridView;
import com.tech.jingcai.lottery.R;

import java.util.List;

public class GameLobbyAdapter extends RecyclerView.Adapter<GameLobbyAdapter.GameLobbyViewHolder> {

    private LayoutInflater inflater;
    private List<GameTypeResp.DataBean.ListBean> games;
    private Context context;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private String type;
    /**
     * Package-private so that the two click-listener classes can read it. While it is null, taps
     * are ignored.
     */
    OnLobbyClickListener listener;

    public GameLobbyAdapter(Context context, List<GameTypeResp.DataBean.ListBean> games, String type) {
        // A null context or list returns before any field is set. getItemCount then reports 0
        // because games stays null.
        if (context == null || games == null) return;
        inflater = LayoutInflater.from(context);
        this.games = games;
        this.context = context;
        this.type = type;

        initImageLoader();
    }

    @Override
    public int getItemCount() {
        return games == null ? 0 : games.size();
    }

    private void initImageLoader() {
        imageLoader = ImageLoader.getInstance();
        // The configuration from createDefault is applied only when isInited() returns false.
        if(!imageLoader.isInited()){
            ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
            imageLoader.init(config);
        }
        // display options using the default game icon
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // The same default game icon is shown while loading, for an empty URI and on failure.
        builder.showImageOnLoading(R.drawable.common_icon_game);
        builder.showImageForEmptyUri(R.drawable.common_icon_game);
        builder.showImageOnFail(R.drawable.common_icon_game);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        // RGB_565 stores two bytes per pixel with no alpha, half the memory of ARGB_8888.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        displayOptions = builder.build();
    }

    @NonNull
    @Override
    public GameLobbyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = inflater.inflate(R.layout.item_firstpage_game_lobby, parent, false);
        GameLobbyViewHolder holder = new GameLobbyViewHolder(item);
        // Each holder gets one listener, which reads the company position from the button's tag at
        // click time.
        holder.moreButton.setOnClickListener(new GameLobbyClickListener(this));

        return holder;
    }

    /**
     * Replaces the list and redraws every row. The new list is used in place, not copied.
     */
    public void setData(List<GameTypeResp.DataBean.ListBean> games) {
        this.games = games;
        notifyDataSetChanged();
    }

    @SuppressLint({"RecyclerView", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull GameLobbyViewHolder holder, int position) {
        // The tag is refreshed on every bind so that a recycled button reports its current row.
        holder.moreButton.setTag(position);

        imageLoader.displayImage(games.get(position).getCompany().getPic(), holder.logo, displayOptions);
        holder.firmName.setText(games.get(position).getCompany().getName());

        // The divider is hidden only under the last row. Every other row shows it again, which
        // resets recycled rows.
        if (position == games.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        if (games.get(position).getGame() != null) {
            // Type is fixed for the adapter's life, so rows never switch between these branches.
            // That is why the button needs no reset to visible.
            if (type.equals("2")) {
                holder.gridView.setAdapter(new GameGridAdapter(context, games.get(position).getGame(), true, false));
                holder.moreButton.setVisibility(View.GONE);
            } else if (type.equals("3")){
                holder.gridView.setAdapter(new GameGridAdapter(context, games.get(position).getGame(), false, true));
                holder.moreButton.setVisibility(View.GONE);
            } else {
                holder.gridView.setAdapter(new GameGridAdapter(context, games.get(position).getGame()));
                // The label is "查看更多" followed by the company name and " >>".
                holder.moreButton.setText("查看更多"+games.get(position).getCompany().getName() + " >>");
            }
        } else {
            // A company with no game list gets no grid adapter, so a recycled row does not show
            // another company's games.
            holder.gridView.setAdapter(null);
        }
        // A new listener is made on every bind to capture this row's position for game taps.
        holder.gridView.setOnItemClickListener(new GameLobbyItemClickListener(this, position));
    }

    public void setOnLobbyClickListener(@NonNull OnLobbyClickListener listener) {
        this.listener = listener;
    }

    public class GameLobbyViewHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView firmName;
        Button moreButton;
        CustomGridView gridView;
        TextView divider;

        public GameLobbyViewHolder(View view) {
            super(view);
            logo = (ImageView) view.findViewById(R.id.item_game_lobby_firm_logo);
            firmName = (TextView) view.findViewById(R.id.item_game_lobby_firm_name);
            gridView = (CustomGridView) view.findViewById(R.id.item_game_lobby_gridview);
            moreButton = (Button) view.findViewById(R.id.item_game_lobby_check_more);
            divider = (TextView) view.findViewById(R.id.item_game_lobby_divider);
            // The column count is set once when the holder is built, from the adapter's type.
            if (type.equals("2")) {
                gridView.setNumColumns(2);
            } else {
                gridView.setNumColumns(4);
            }
        }
    }

    /**
     * Receives company taps from the "more" button, and game taps with both the company row and
     * the grid position.
     */
    public interface OnLobbyClickListener {
        void onCompanyClick(int companyPosition);
        void onGameClick(int companyPosition, int gamePosition);
    }
}
