package kit.common.core.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirato.galberio.R;

import java.util.List;

/** Shows the home cards. */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> {
    public final List<CardItem> cards;

    public CardAdapter(List<CardItem> cards) {
        this.cards = cards;
    }

    public static class CardHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView description;
        public final TextView action;

        public CardHolder(View view) {
            super(view);
            image = view.findViewById(R.id.card_image);
            title = view.findViewById(R.id.card_title);
            description = view.findViewById(R.id.card_desc);
            action = view.findViewById(R.id.card_action);
        }
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        CardItem card = cards.get(position);
        holder.itemView.setBackgroundColor(card.backgroundColor);
        holder.image.setImageResource(card.drawableRes);
        holder.title.setText(card.title);
        holder.description.setText(card.description);
        holder.action.setText(card.action);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }
}
