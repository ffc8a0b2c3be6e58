/*
 * Base screen that shows a list of InputField entries in a RecyclerView. Subclasses override
 * createBinding to supply a layout containing a view with id recyclerView, and override
 * configureInputs to call addInput. onCreate runs both hooks before the adapter is attached, so
 * the list is complete when the adapter first counts it. Each row is built by its InputField and
 * registered for this activity's context menu.
 */
package com.cyvero.otrmacros.App.Onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvero.otrmacros.Models.InputField;
import com.cyvero.otrmacros.R;
import com.cyvero.otrmacros.Views.InputFieldRow;

import java.util.ArrayList;
import java.util.List;

/*
    This activity lets you generate form views from arrays of input definitions
 */

public class InputFieldListEntryBaseActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * The adapter reads this list by position. It is filled only through addInput, and addInput
     * does not notify the adapter.
     */
    private List<InputField> inputs = new ArrayList<>();
    private InputAdapter adapter;
    protected ViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = createBinding(getLayoutInflater());
        // With the default null binding no content view is set, so findViewById finds no
        // recyclerView and the following calls on it fail; subclasses must return a binding.
        if (binding != null)
            setContentView(binding.getRoot());
        recyclerView = findViewById(R.id.recyclerView);
        configureInputs();
        layoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new InputAdapter();
        adapter.setActivity(this);
        recyclerView.setAdapter(adapter);
    }

    public List<InputField> getInputs() {
        return inputs;
    }
    public void addInput(InputField input) { inputs.add(input); }

    public void configureInputs() {

    }

    public ViewBinding createBinding(LayoutInflater inflater) { return null; }

    public class InputAdapter extends RecyclerView.Adapter<InputAdapter.ViewHolder> {

        private AppCompatActivity activity;

        public AppCompatActivity getActivity() { return this.activity; }
        public void setActivity(AppCompatActivity activity) { this.activity = activity; }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Each holder is only an empty RelativeLayout container, and the real row is created
            // in onBindViewHolder.
            RelativeLayout holder = new RelativeLayout(getApplicationContext());
            return new ViewHolder(holder);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            InputField inputField = inputs.get(position);

            RelativeLayout view = ((RelativeLayout) holder.itemView);
            // Holders are recycled, so the container is cleared before a new row is added;
            // otherwise rows from earlier positions would stack up in it.
            view.removeAllViews();

            InputFieldRow row = inputField.instantiateInputFieldRow(getApplicationContext());
            row.setContainingActivity(this.getActivity());
            row.setInputField(inputField);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            row.setLayoutParams(layoutParams);
            view.addView(row);

            // Calls the enclosing activity's registerForContextMenu, so long-pressing a row opens
            // that activity's context menu.
            registerForContextMenu(row);
        }

        @Override
        public int getItemCount() {
            return inputs.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
