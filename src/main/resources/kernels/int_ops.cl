// Integer kernels of velreren.OpenClBenchmark: each work item maps one element of in to out.
__kernel void copy_int(int width, int height, __global const int* in, __global int* out) {
    int i = get_global_id(0);
    if (i < width * height) out[i] = in[i];
}

__kernel void square_int(int width, int height, __global const int* in, __global int* out) {
    int i = get_global_id(0);
    if (i < width * height) out[i] = in[i] * in[i];
}

__kernel void add_int(int width, int height, __global const int* in, __global int* out) {
    int i = get_global_id(0);
    if (i < width * height) out[i] = in[i] + in[i];
}
