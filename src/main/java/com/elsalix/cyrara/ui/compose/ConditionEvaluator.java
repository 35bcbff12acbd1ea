package com.elsalix.cyrara.ui.compose;

import android.content.Context;

import com.torsazo.kavaref.condition.base.MemberCondition$Configuration$Optional;
import com.elsalix.cyrara.viewmodel.NoOpAction;
import com.elsalix.cyrara.viewmodel.base.ReducerBase;
import com.elsalix.cyrara.viewmodel.u_2;

import java.util.Collection;

import z2.l_2;
import z2.p_2;

public final class ConditionEvaluator implements l_2 {
    public final int kind;
    public final Object subject;
    public final Object handler;
    public final Object extra;
    public final String label;

    /**
     * kind 0 holds the view model, context, label and url.
     */
    public ConditionEvaluator(u_2 viewModel, Context context, String label, String url) {
        this.kind = 0;
        this.subject = viewModel;
        this.handler = context;
        this.label = label;
        this.extra = url;
    }

    /**
     * kind 1 wraps an evaluator and a config that decides logging.
     */
    public ConditionEvaluator(Object subject, p_2 evaluator, i1.a_2 config, String label) {
        this.kind = 1;
        this.subject = subject;
        this.handler = evaluator;
        this.extra = config;
        this.label = label;
    }

    @Override
    public final Object p(Object obj) {
        int kind = this.kind;
        String label = this.label;
        Object extra = this.extra;
        Object handler = this.handler;
        Object subject = this.subject;
        switch (kind) {
            case 0:
                ReducerBase viewModel = (u_2) subject;
                Context context = (Context) handler;
                String linkUrl = (String) extra;
                // NoOpAction is sent whatever the answer. The link opens only when confirmed is
                // true.
                boolean confirmed = ((Boolean) obj).booleanValue();
                viewModel.h(NoOpAction.a);
                if (confirmed) {
                    p1.a_2.W(context, label, linkUrl);
                }
                return kotlin.s.a;
            default:
                p_2 evaluator = (p_2) handler;
                i1.a_2 config = (i1.a_2) extra;
                boolean isCollection = subject instanceof Collection;
                String resolved = null;
                // An empty collection counts as no value
                Object target = (isCollection && ((Collection) subject).isEmpty()) ? null : subject;
                boolean matched;
                if (target != null) {
                    matched = ((Boolean) evaluator.n(target, obj)).booleanValue();
                    String typeName = j1.a_2.a(target);
                    String strTypeName = typeName != null
                            ? kotlin.text.p_2.u0(typeName.toString(), " (Kotlin reflection is not available)", "") : null;
                    if (obj != null) {
                        resolved = kotlin.text.p_2.u0(obj.toString(), " (Kotlin reflection is not available)", "");
                    }
                    // SILENT only suppresses logging. The match result is unchanged.
                    if (config.d != MemberCondition$Configuration$Optional.SILENT) {
                        kotlin.f_2 logger = o1.b_2.a;
                        // Example: "[FILTER] [HIT] name: Foo [RESOLVED] bar".
                        String message = "[FILTER] [" + (matched ? "HIT" : "MISS") + "] " + label + ": " + strTypeName
                                + " [RESOLVED] " + resolved;
                        // Logs only when o1.b_2.d is the first ordinal.
                        if (o1.b_2.d.ordinal() <= 0) {
                            o1.b_2.c.b(message);
                        }
                    }
                } else {
                    // With nothing to test, the filter always passes.
                    matched = true;
                }
                return Boolean.valueOf(matched);
        }
    }
}
