package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

// Bridge for datatransport transport-runtime's JobInfoSchedulerService (transport-runtime is not in
// the pom yet): a JobService with nothing to upload. Delete when the lead adds transport-runtime.
public class JobInfoSchedulerService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
