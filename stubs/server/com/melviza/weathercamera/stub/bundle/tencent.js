var tencent = { ready: true };
