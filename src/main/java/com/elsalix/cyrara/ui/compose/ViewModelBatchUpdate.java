package com.elsalix.cyrara.ui.compose;

import com.elsalix.cyrara.viewmodel.SaveValue;
import com.elsalix.cyrara.viewmodel.base.ReducerBase;
import com.elsalix.cyrara.viewmodel.u_2;
import com.elsalix.core.ApiKey;
import com.elsalix.core.ModelName;
import com.elsalix.core.SystemPrompt;
import com.elsalix.core.TimeoutKey;
import com.elsalix.core.UrlKey;

import z2.a_2;

public final class ViewModelBatchUpdate implements a_2 {
    public final u_2 viewModel;
    public final String title;
    public final String message;
    public final String hint;
    public final long timestamp;
    public final String source;

    public ViewModelBatchUpdate(u_2 viewModel, String title, String message, String hint, long timestamp, String source) {
        this.viewModel = viewModel;
        this.title = title;
        this.message = message;
        this.hint = hint;
        this.timestamp = timestamp;
        this.source = source;
    }

    @Override
    public final Object a() {
        // Field names differ from their keys: title becomes the API key, message the URL, hint the
        // model name and source the system prompt.
        SaveValue saveValue = new SaveValue(ApiKey.a, this.title);
        ReducerBase base = this.viewModel;
        base.h(saveValue);
        this.viewModel.h(new SaveValue(UrlKey.a, this.message));
        this.viewModel.h(new SaveValue(ModelName.a, this.hint));
        // One save per setting, always in this fixed order.
        this.viewModel.h(new SaveValue(TimeoutKey.a, Long.valueOf(this.timestamp)));
        this.viewModel.h(new SaveValue(SystemPrompt.a, this.source));
        return kotlin.s.a;
    }
}
