package com.elsalix.cyrara.ui.compose;

import android.content.Context;

import com.elsalix.cyrara.viewmodel.NoOpAction;
import com.elsalix.cyrara.viewmodel.base.ReducerBase;
import com.elsalix.cyrara.viewmodel.SettingsViewModel2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import util.ContextActions;

public final class ConditionEvaluator implements Function1<Object, Object> {
    public final int kind;
    public final Object subject;
    public final Object handler;
    public final Object extra;
    public final String label;

    /**
     * kind 0 holds the view model, context, label and url.
     */
    public ConditionEvaluator(SettingsViewModel2 viewModel, Context context, String label, String url) {
        this.kind = 0;
        this.subject = viewModel;
        this.handler = context;
        this.label = label;
        this.extra = url;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        String label = this.label;
        Object extra = this.extra;
        Object handler = this.handler;
        Object subject = this.subject;
        switch (kind) {
            case 0:
            default:
                ReducerBase viewModel = (SettingsViewModel2) subject;
                Context context = (Context) handler;
                String linkUrl = (String) extra;
                // NoOpAction is sent whatever the answer. The link opens only when confirmed is
                // true.
                boolean confirmed = ((Boolean) obj).booleanValue();
                viewModel.dispatch(NoOpAction.INSTANCE);
                if (confirmed) {
                    ContextActions.open(context, label, linkUrl);
                }
                return Unit.INSTANCE;
        }
    }
}
